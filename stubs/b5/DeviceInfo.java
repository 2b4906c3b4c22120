// Stand-in for the data-transport GlobalMetrics record (renamed); nothing here fills it, so it encodes empty.
package b5;

public final class DeviceInfo {
}
