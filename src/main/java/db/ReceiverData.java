package db;

/**
 * The data of one crash report handed to a report sender.
 */
public interface ReceiverData {
}
