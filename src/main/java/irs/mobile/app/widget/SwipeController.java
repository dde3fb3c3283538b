package irs.mobile.app.widget;

/**
 * A swipe handler a list may keep; the notification list declares one and swipes through
 * SwipeToDeleteCallback instead.
 */
public class SwipeController {
}
