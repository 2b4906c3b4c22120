// Stand-in for Glide's RequestOptions (not served here).
package m4;

public class RequestOptions extends BaseRequestOptions {
}
