package irs.mobile.app.connection.callbacks;

import java.util.List;

import irs.mobile.app.model.Operator;

/** Operators (or product groups) of the PPOB menu. */
public class CallBackOperator extends CallBackGeneral {
    public List<Operator> data;
}
