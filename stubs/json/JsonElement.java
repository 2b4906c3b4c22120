// Stand-in for Gson's JsonElement under the name some SDK code uses; the element API lives in j8.o_2.
package json;

public abstract class JsonElement {
}
