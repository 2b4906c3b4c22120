// Stand-in for Glide's Resource.
package resource;

public interface ResourceHolder {
    Class getResourceClass();

    Object get();

    int getSize();

    void recycle();
}
