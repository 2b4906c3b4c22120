// Stand-in for Firebase encoders' FieldDescriptor (not served here): a field name and its protobuf tag.
package com.google.firebase.encoders;

public final class FieldDescriptor {
    private final String name;
    private final int tag;

    public FieldDescriptor(String name, int tag) {
        this.name = name;
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public int getTag() {
        return tag;
    }
}
