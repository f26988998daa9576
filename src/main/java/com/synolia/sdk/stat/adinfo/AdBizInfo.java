/*
 * Holds one ad event record. It is both a row in the Room table AdBizInfo and a JSON bean whose
 * keys match the field names. Every field except id carries a JsonField annotation. toString
 * renders all twenty fields as one line of text.
 */
package com.synolia.sdk.stat.adinfo;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import com.yw.core.json.JsonBean;
import com.yw.core.json.JsonField;

/**
 * The explicit tableName pins the SQLite table name, so renaming the class does not rename the
 * table.
 */
@Entity(tableName = "AdBizInfo")
public class AdBizInfo extends JsonBean {
    /**
     * Room treats 0 as unset and assigns the next rowid on insert. The id is not annotated for
     * JSON.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;

    @JsonField(name = "adType")
    public String adType;

    @JsonField(name = "requestId")
    public String requestId;

    @JsonField(name = "adUnitId")
    public String adUnitId;

    @JsonField(name = "adId")
    public String adId;

    @JsonField(name = "placeId")
    public String placeId;

    /**
     * Unlike the string identifiers around it, actionType, createType and appId are ints and
     * default to 0 when unset.
     */
    @JsonField(name = "actionType")
    public int actionType;

    @JsonField(name = "adShowId")
    public String adShowId;

    @JsonField(name = "createType")
    public int createType;

    @JsonField(name = "appId")
    public int appId;

    /**
     * ecpm and adnEcpm are stored as strings, so any numeric comparison needs parsing first.
     */
    @JsonField(name = "ecpm")
    public String ecpm;

    @JsonField(name = "adnEcpm")
    public String adnEcpm;

    @JsonField(name = "tagId")
    public String tagId;

    @JsonField(name = "networkType")
    public String networkType;

    @JsonField(name = "loadTime")
    public long loadTime;

    @JsonField(name = "userTime")
    public long userTime;

    @JsonField(name = "uuid")
    public String uuid;

    @JsonField(name = "timestamp")
    public long timestamp;

    @JsonField(name = "capSign")
    public String capSign;

    @JsonField(name = "transId")
    public String transId;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are left bare, so a null string
        // prints as 'null'.
        return "AdBizInfo{" +
                "id=" + id +
                ", adType='" + adType + '\'' +
                ", requestId='" + requestId + '\'' +
                ", adUnitId='" + adUnitId + '\'' +
                ", adId='" + adId + '\'' +
                ", placeId='" + placeId + '\'' +
                ", actionType=" + actionType +
                ", adShowId='" + adShowId + '\'' +
                ", createType=" + createType +
                ", appId=" + appId +
                ", ecpm='" + ecpm + '\'' +
                ", adnEcpm='" + adnEcpm + '\'' +
                ", tagId='" + tagId + '\'' +
                ", networkType='" + networkType + '\'' +
                ", loadTime=" + loadTime +
                ", userTime=" + userTime +
                ", uuid='" + uuid + '\'' +
                ", timestamp=" + timestamp +
                ", capSign='" + capSign + '\'' +
                ", transId='" + transId + '\'' +
                '}';
    }
}
