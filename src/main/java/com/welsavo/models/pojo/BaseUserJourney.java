package com.welsavo.models.pojo;

/**
 * Accessor contract only. Implementers hold the id, uid, step count, deletion flag and timestamps,
 * and decide how they are stored.
 */
public interface BaseUserJourney<T> {

    long get_id();

    void set_id(long _id);

    String get_uid();

    void set_uid(String _uid);

    long getUser_id();

    void setUser_id(long user_id);

    String getName();

    void setName(String name);

    int getTotalNumberSteps();

    void setTotalNumberSteps(int totalNumberSteps);

    int getType();

    void setType(int type);

    boolean is_deleted();

    void set_deleted(boolean is_deleted);

    long get_createdAt();

    void set_createdAt(long _createdAt);

    long get_updatedAt();

    void set_updatedAt(long _updatedAt);
}
