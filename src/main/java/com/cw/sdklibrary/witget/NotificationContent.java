/*
 * Holds a notification's text plus a tag that has a getter but no setter, so the tag stays null.
 */
package com.cw.sdklibrary.witget;

public class NotificationContent {
  private CharSequence text;
  private Object        tag;

  public Object getTag() {
    return tag;
  }

  public CharSequence getText() {
    return text;
  }

  public void setText(CharSequence text) {
    this.text = text;
  }
}
