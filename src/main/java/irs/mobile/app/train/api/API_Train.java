package irs.mobile.app.train.api;

/**
 * The train ticket server: schedules, seats and bookings.
 */
public interface API_Train {
}
