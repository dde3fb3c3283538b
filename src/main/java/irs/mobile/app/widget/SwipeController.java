package irs.mobile.app.widget;

/** The type of the notification list's swipe-controller field; that list swipes with SwipeToDeleteCallback. */
public class SwipeController {
}
