// Stand-in for Play services auth options builders (renamed, merged by kind): the save-dialog flag and a session label.
package app.flags;

public final class FlagBuilder {
    public final int kind;
    public Boolean enabled = Boolean.FALSE;
    public String label;

    public FlagBuilder(int kind) {
        this.kind = kind;
    }
}
