// Stand-in for Glide's UnitTranscoder (hands a resource on unchanged), renamed into app.widget.
package app.widget;

public final class EditTextDelegate {
}
