package irs.mobile.app.connection.callbacks;

import java.util.List;

import irs.mobile.app.model.RewardHistori;

/** The user's reward history, newest first. */
public class CallbackRewardHistori extends CallBackGeneral {
    public List<RewardHistori> data;
}
