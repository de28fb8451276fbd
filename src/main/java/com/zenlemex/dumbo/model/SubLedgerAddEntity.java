/*
 * Holds a flat response of six public String fields, data, datas and dataObject included, with no
 * accessors.
 */
package com.zenlemex.dumbo.model;

import java.io.Serializable;

public class SubLedgerAddEntity implements Serializable {

    public String data;
    public String datas;
    public String errorCode;
    public String message;
    public String retCode;
    public String dataObject;

}
