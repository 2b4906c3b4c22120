/*
 * Holds one chat message's data for the list: the sender's details, the text, the timestamp,
 * display attributes, an optional url and a PrivonorSemaphore. The type goes to the ChatItem
 * superclass.
 */
package app.chat;

public final class ChatMessage extends ChatItem {
  public long msgId;
  public final int userId;
  public String name;
  public String tag;
  public String username;
  public final int rank;
  public String content;
 /**
  * The click listener reads this semaphore's expiryTime as the id of the replied-to message, with
  * 0 meaning there is none.
  */
 public final PrivonorSemaphore semaphore;
  public final long timestamp;
  public int kind;
  public int flags;
  public final int color;
  public String mention;
  public int replies;
  public int level;
  public String extra;
  public final String url;
  /**
   * state is not a constructor parameter and always starts at 0.
   */
  public int state = 0;

  public ChatMessage(
      long msgId,
      int userId,
      int type,
      String name,
      String tag,
      String username,
      int rank,
      String content,
      PrivonorSemaphore semaphore,
      long timestamp,
      int kind,
      int flags,
      int color,
      String mention,
      int replies,
      int level,
      String extra,
      String url) {
    super(type);
    // The empty string is overwritten by the extra argument below, so a null argument leaves extra
    // null.
    this.extra = "";
    this.msgId = msgId;
    this.userId = userId;
    this.name = name;
    this.tag = tag;
    this.username = username;
    this.rank = rank;
    this.content = content;
    this.semaphore = semaphore;
    this.timestamp = timestamp;
    this.kind = kind;
    this.flags = flags;
    this.color = color;
    this.mention = mention;
    this.replies = replies;
    this.level = level;
    this.extra = extra;
    this.url = url;
  }
}
