/*
 * Handles touches on a chat row so that a long press can be told apart from taps and link taps.
 * Both modes schedule the shared ChatHandler's callback on DOWN, after the system long-press
 * timeout. UP and CANCEL remove that callback, so only a press held that long reaches it. Mode 0
 * works on the message text: a touch on a ClickableSpan fires or highlights the link instead. The
 * holder's pressed, mine and selected flags track selection across events.
 */
package app.chat;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

public final class ChatItemTouchListener implements View.OnTouchListener {
  /**
   * 0 handles the message text, where links take priority; any other value falls through to the
   * plain long-press path after the switch.
   */
  public final int mode;
  public final ChatItemViewHolder owner;
  public final ChatMessage message;

  public ChatItemTouchListener(ChatItemViewHolder owner, ChatMessage message, int mode) {
    this.mode = mode;
    this.owner = owner;
    this.message = message;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    final int mode = this.mode;
    final ChatMessage message = this.message;
    final ChatItemViewHolder owner = this.owner;
    switch (mode) {
      case 0:
        {
          TextView content = owner.content;
          CharSequence charSequence = content.getText();
          ChatAdapter fragment = owner.adapter;
          // Only Spannable text can carry ClickableSpans; plain text returns false, so the touch
          // is not consumed.
          if ((charSequence instanceof Spannable)) {
            Spannable spannable = (Spannable) charSequence;
            int action = event.getAction();
            // For events other than DOWN and UP: MOVE is consumed, CANCEL is consumed and removes
            // the pending long-press callback, and anything else returns false.
            if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
              if (event.getAction() == MotionEvent.ACTION_MOVE) return true;
              if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                ChatHandler handler = fragment.handler;
                handler.removeCallbacks(handler.callback);
                return true;
              }
              return false;
            }

            // Find the character under the touch point to check for a link there.
            int x;
            // These steps convert view coordinates to layout coordinates by subtracting the
            // padding and adding the scroll. For example, a touch at x=50 with 16 left padding and
            // scrollX 0 gives x=34 in the layout.
            x = (int) event.getX();
            int y = (int) event.getY();
            x -= content.getTotalPaddingLeft();
            y -= content.getTotalPaddingTop();
            x += content.getScrollX();
            y += content.getScrollY();

            Layout layout = content.getLayout();
            // This finds the line under y, then the character offset nearest to x on that line. A
            // zero-length span query at that offset returns any link that covers it.
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = spannable.getSpans(off, off, ClickableSpan.class);
            // On a link, UP fires the first span's onClick and DOWN selects the span's text range.
            // Both are consumed, and no long press is scheduled.
            if (link.length != 0) {
              if (action == MotionEvent.ACTION_UP) {
                link[0].onClick(content);
              } else if (action == MotionEvent.ACTION_DOWN) {
                Selection.setSelection(
                    spannable, spannable.getSpanStart(link[0]), spannable.getSpanEnd(link[0]));
              }
              return true;
            } else {
              if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // A holder already marked pressed consumes DOWN without scheduling another
                // callback.
                if (owner.pressed) {
                  return true;
                }
                // The handler is given the holder, the message and message.type, which is stored
                // in its position field. Then its callback is posted after the long-press timeout.
                ChatHandler handler = fragment.handler;
                int type = message.type;
                handler.holder = owner;
                handler.message = message;
                handler.position = type;
                handler.postDelayed(handler.callback, ViewConfiguration.getLongPressTimeout());
                return true;
              } else if (event.getAction() == MotionEvent.ACTION_UP) {
                ChatHandler chatHandler = fragment.handler;
                // Every UP removes the pending callback first, so a tap shorter than the timeout
                // never reaches it.
                chatHandler.removeCallbacks(chatHandler.callback);
                // When mine is set, this UP only turns it into selected. The next UP on a selected
                // holder clears selected and pressed and removes the row background.
                if (owner.mine){
                  owner.selected = true;
                  owner.mine = false;
                  return true;
                }
                if (owner.selected) {
                  owner.selected = false;
                  owner.pressed = false;
                  ChatHandler handler = fragment.handler;
                  long msgId = message.msgId;
                  owner.view.setBackgroundResource(0);
                  handler.fragment.getClass();
                }
                return true;
              }
              return false;
            }
          }
          return false;
        }
    }
    // For non-zero modes, performClick runs on every event first. Then the long-press logic above
    // is applied using the raw action codes 0 DOWN, 1 UP, 2 MOVE and 3 CANCEL.
    owner.getClass();
    v.performClick();
    if (event.getAction() == 0) {
      ChatAdapter fragment = owner.adapter;
      // A pressed holder skips scheduling here but still falls through to return true.
      if (!owner.pressed) {
        ChatHandler handler = fragment.handler;
        int type = message.type;
        handler.holder = owner;
        handler.message = message;
        handler.position = type;
        handler.postDelayed(handler.callback, ViewConfiguration.getLongPressTimeout());
      }
    } else if (event.getAction() == 1) {
      ChatAdapter fragment = owner.adapter;
      ChatHandler chatHandler = fragment.handler;
      chatHandler.removeCallbacks(chatHandler.callback);
      if (owner.mine){
        owner.selected = true;
        owner.mine = false;
      }
      else {
        if (owner.selected) {
          owner.selected = false;
          owner.pressed = false;
          ChatHandler handler = fragment.handler;
          long msgId = message.msgId;
          owner.view.setBackgroundResource(0);
          handler.fragment.getClass();
        }
      }
    } else if (event.getAction() == 2) {
      return true;
    } else if (event.getAction() == 3) {
      ChatAdapter fragment = owner.adapter;
      ChatHandler chatHandler = fragment.handler;
      chatHandler.removeCallbacks(chatHandler.callback);
    } else {
      // Action codes other than 0 to 3 are not consumed.
      return false;
    }
    return true;
  }

}
