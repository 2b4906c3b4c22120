// Stand-in for an AndroidX navigation internal (renamed into an app package); only passed around as a type.
package ui.attrs;

public class StateInfo {
}
