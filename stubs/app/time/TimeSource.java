// Stand-in for the data-transport Clock (renamed).
package app.time;

public interface TimeSource {
    long currentTime();
}
