/*
 * Maps one stored appointment record onto Realm: a String uid primary key, numeric ids, a message,
 * long schedule and timestamp values, int type codes and a link to a UserRealm. Each public getter
 * or setter forwards to a matching realmGet$ or realmSet$ method, which here reads or writes the
 * plain field. When Realm hands out a managed object, its proxy subclass can override those
 * methods and go to the database instead, so callers use the same getters and setters for both
 * kinds. The constructor gives a proxy instance its context before any field is used.
 */
package com.welsavo.models.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_welsavo_models_realm_AppointmentRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class AppointmentRealm extends RealmObject
        implements com_welsavo_models_realm_AppointmentRealmRealmProxyInterface
{
    /**
     * Realm enforces uniqueness on this key, so inserting a second object with an equal uid fails
     * unless the caller uses Realm's insert-or-update path, which overwrites the existing row.
     */
    @PrimaryKey
    private String uid;

    /**
     * Unlike uid this long is not a key, so several appointments may share it, and an unset value
     * reads as 0.
     */
    private long id;

    private long reference_id;

    private String listing_uid;

    private long user_id;

    private String message;

    private long scheduleAt;

    private int referenceType;

    private int statusType;

    private long createdAt;

    private long updatedAt;

    private long scheduler_id;

    /**
     * Stored as a Realm link beside the numeric user_id, and no code here keeps the two in step,
     * so a caller changing one must set the other itself.
     */
    private UserRealm user;

    /**
     * The instanceof test is true only for Realm's proxy subclass; for a plain new
     * AppointmentRealm() the branch is skipped and the object stays unmanaged.
     */
    public AppointmentRealm()
    {
        if (this instanceof RealmObjectProxy)
        {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getCreatedAt()
    {
        return realmGet$createdAt();
    }

    public long getId()
    {
        return realmGet$id();
    }

    public String getListing_uid()
    {
        return realmGet$listing_uid();
    }

    public String getMessage()
    {
        return realmGet$message();
    }

    public int getReferenceType()
    {
        return realmGet$referenceType();
    }

    public long getReference_id()
    {
        return realmGet$reference_id();
    }

    public long getScheduleAt()
    {
        return realmGet$scheduleAt();
    }

    public long getScheduler_id()
    {
        return realmGet$scheduler_id();
    }

    public int getStatusType()
    {
        return realmGet$statusType();
    }

    public String getUid()
    {
        return realmGet$uid();
    }

    public long getUpdatedAt()
    {
        return realmGet$updatedAt();
    }

    /**
     * Returns whatever realmGet$user yields, which is null until setUser has been called on an
     * unmanaged instance.
     */
    public UserRealm getUser()
    {
        return realmGet$user();
    }

    public long getUser_id()
    {
        return realmGet$user_id();
    }

    public void setCreatedAt(long createdAt)
    {
        realmSet$createdAt(createdAt);
    }

    public void setId(long id)
    {
        realmSet$id(id);
    }

    public void setListing_uid(String listing_uid)
    {
        realmSet$listing_uid(listing_uid);
    }

    public void setMessage(String message)
    {
        realmSet$message(message);
    }

    public void setReferenceType(int referenceType)
    {
        realmSet$referenceType(referenceType);
    }

    public void setReference_id(long reference_id)
    {
        realmSet$reference_id(reference_id);
    }

    public void setScheduleAt(long scheduleAt)
    {
        realmSet$scheduleAt(scheduleAt);
    }

    public void setScheduler_id(long scheduler_id)
    {
        realmSet$scheduler_id(scheduler_id);
    }

    public void setStatusType(int statusType)
    {
        realmSet$statusType(statusType);
    }

    public void setUid(String uid)
    {
        realmSet$uid(uid);
    }

    public void setUpdatedAt(long updatedAt)
    {
        realmSet$updatedAt(updatedAt);
    }

    public void setUser(UserRealm user)
    {
        realmSet$user(user);
    }

    public void setUser_id(long user_id)
    {
        realmSet$user_id(user_id);
    }

    /**
     * These realmGet$ methods return the raw fields and are the hooks a proxy overrides, so code
     * should read values through the public getters rather than the fields.
     */
    @Override public long realmGet$createdAt()
    {
        return createdAt;
    }

    @Override public long realmGet$id()
    {
        return id;
    }

    @Override public String realmGet$listing_uid()
    {
        return listing_uid;
    }

    @Override public String realmGet$message()
    {
        return message;
    }

    @Override public int realmGet$referenceType()
    {
        return referenceType;
    }

    @Override public long realmGet$reference_id()
    {
        return reference_id;
    }

    @Override public long realmGet$scheduleAt()
    {
        return scheduleAt;
    }

    @Override public long realmGet$scheduler_id()
    {
        return scheduler_id;
    }

    @Override public int realmGet$statusType()
    {
        return statusType;
    }

    @Override public String realmGet$uid()
    {
        return uid;
    }

    @Override public long realmGet$updatedAt()
    {
        return updatedAt;
    }

    @Override public UserRealm realmGet$user()
    {
        return user;
    }

    @Override public long realmGet$user_id()
    {
        return user_id;
    }

    /**
     * Each realmSet$ just assigns the field; none validates its argument, so a null message or
     * listing_uid is stored as given.
     */
    @Override public void realmSet$createdAt(long createdAt)
    {
        this.createdAt = createdAt;
    }

    @Override public void realmSet$id(long id)
    {
        this.id = id;
    }

    @Override public void realmSet$listing_uid(String listing_uid)
    {
        this.listing_uid = listing_uid;
    }

    @Override public void realmSet$message(String message)
    {
        this.message = message;
    }

    @Override public void realmSet$referenceType(int referenceType)
    {
        this.referenceType = referenceType;
    }

    @Override public void realmSet$reference_id(long reference_id)
    {
        this.reference_id = reference_id;
    }

    @Override public void realmSet$scheduleAt(long scheduleAt)
    {
        this.scheduleAt = scheduleAt;
    }

    @Override public void realmSet$scheduler_id(long scheduler_id)
    {
        this.scheduler_id = scheduler_id;
    }

    @Override public void realmSet$statusType(int statusType)
    {
        this.statusType = statusType;
    }

    @Override public void realmSet$uid(String uid)
    {
        this.uid = uid;
    }

    @Override public void realmSet$updatedAt(long updatedAt)
    {
        this.updatedAt = updatedAt;
    }

    @Override public void realmSet$user(UserRealm user)
    {
        this.user = user;
    }

    @Override public void realmSet$user_id(long user_id)
    {
        this.user_id = user_id;
    }
}
