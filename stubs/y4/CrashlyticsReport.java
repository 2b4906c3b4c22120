// Stand-in for the data-transport metrics root record (renamed); nothing here fills it, so it encodes empty.
package y4;

public final class CrashlyticsReport {
}
