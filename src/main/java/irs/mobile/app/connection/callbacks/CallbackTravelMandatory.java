package irs.mobile.app.connection.callbacks;

/** Which passenger fields an airline asks for, per age type: a flag of 1 shows the field. */
public class CallbackTravelMandatory extends CallBackGeneral {
    public Fields adult;
    public Fields child;
    public Fields infant;

    public static class Fields {
        public int date_of_birth;
        public int loyalty_id;
        public int nationality;
        public int gender;
    }
}
