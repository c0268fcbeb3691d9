/*
 * Upgrades a stored Realm database schema one version step at a time, starting from the version
 * the file was last written with and running through the step for version 22. A single migrate
 * method holds a chain of if blocks keyed on the old version. Each block edits the schema for one
 * step and then bumps a local counter, so the next block matches and the steps run in ascending
 * order. Most edits are guarded by hasField or contains checks, so a step that finds its field
 * already present leaves it alone. Blocks catch and print their own exceptions, which lets later
 * steps still run after an earlier one fails.
 */
package com.welsavo.models;

import util2.DebugLog;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

/**
 * Realm calls this migration callback when an opened file's schema version is older than the
 * configured one. It holds no state of its own, so all work happens on the DynamicRealm passed in.
 */
public class Migration implements RealmMigration {
    /**
     * Applies every step from oldVersion onward, treating oldVersion as a cursor: a block runs
     * only when the cursor equals its number, and then it increments the cursor. For example, a
     * file at version 19 skips the earlier blocks, runs block 19 (adding virtualUrl), moves the
     * cursor to 20, runs the large uid block, then runs blocks 21 and 22. newVersion is only
     * logged; the chain always runs to its end whatever its value.
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // Records both ends of the jump, for example "migrate from 19 to" followed by the
        // configured version, before any schema change is made, so a later failure can be matched
        // to the starting version.
        DebugLog.logError("Migration", "migrate from " + oldVersion + " to " + newVersion);

        // Every block below reads and edits this one schema handle, so changes made in an earlier
        // block are seen by later ones. Block 20 relies on this when it moves keys onto uid fields
        // added in blocks 15 and 18.
        RealmSchema schema = realm.getSchema();

        // Versions 0 to 3 need no schema change, so these four checks only walk the cursor
        // forward. A file at version 0 reaches 4 and then runs every later block.
        if (oldVersion == 0) oldVersion++;
        if (oldVersion == 1) oldVersion++;
        if (oldVersion == 2) oldVersion++;
        if (oldVersion == 3) oldVersion++;
        if (oldVersion == 4) {
            try {
                // Adds three integer fields to ListingRealm. Because they are declared with
                // int.class, Realm makes them required, so existing rows get 0 rather than null.
                // If ListingRealm were absent, get would yield null and the hasField call would
                // throw; the catch(Exception) clause absorbs that, skipping the rest of this try.
                RealmObjectSchema listingSchema = schema.get("ListingRealm");
                if (!listingSchema.hasField("propertyLeaseNumberOfYears")) {
                    listingSchema.addField("propertyLeaseNumberOfYears", int.class);
                }
                if (!listingSchema.hasField("propertyType")) {
                    listingSchema.addField("propertyType", int.class);
                }
                if (!listingSchema.hasField("subPropertyType")) {
                    listingSchema.addField("subPropertyType", int.class);
                }
            }
            catch (IllegalArgumentException ex) {
                // All three clauses do the same thing: print the trace and carry on. Migration
                // then moves to the next try, so a failure here leaves these fields missing
                // without stopping the upgrade.
                ex.printStackTrace();
            }
            catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                // Adds nullable String fields title and description to AttachmentRealm; existing
                // rows start with null in both.
                RealmObjectSchema attachmentSchema = schema.get("AttachmentRealm");
                if (!attachmentSchema.hasField("title")) {
                    attachmentSchema.addField("title", String.class);
                }
                if (!attachmentSchema.hasField("description")) {
                    attachmentSchema.addField("description", String.class);
                }
            }
            catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
            catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                // Creates ListingExpiryTrackerRealm with three long fields. If the class already
                // exists, create throws and the catch clauses skip the rest of this try, including
                // the key setup.
                RealmObjectSchema listingExpiryTrackerSchema
                        = schema.create("ListingExpiryTrackerRealm");
                listingExpiryTrackerSchema.addField("listingId", long.class);
                listingExpiryTrackerSchema.addField("expiredAt", long.class);
                listingExpiryTrackerSchema.addField("showPromptAt", long.class);
                // Makes listingId the primary key, so each tracked listing holds at most one row.
                // Block 20 later moves the key to a string listingUid copied from this value.
                listingExpiryTrackerSchema.addPrimaryKey("listingId");
            }
            catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
            catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                // Drops four user-journey classes, each in its own try, so one missing class does
                // not stop removal of the rest. Only IllegalArgumentException and
                // IllegalStateException are caught in these blocks; any other exception leaves
                // migrate.
                schema.remove("UserJourney2StatusFlagsRealm");
            }
            catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
            catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
            try {
                schema.remove("UserJourney2StepsRealm");
            }
            catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
            catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
            try {
                schema.remove("UserJourneyRealm");
            }
            catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
            catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
            try {
                schema.remove("UserJourneyStepsRealm");
            }
            catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
            catch (IllegalStateException ex) {
                ex.printStackTrace();
            }

            // The cursor moves to 5 whether or not the edits above succeeded.
            oldVersion++;
        }
        if (oldVersion == 5) {
            try {
                // Removes the three chat classes in order (member, then message, then channel),
                // each in its own try, with the same two caught exception types as the journey
                // removals.
                schema.remove("ChatChannelMemberRealm");
            }
            catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
            catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
            try {
                schema.remove("ChatMessageRealm");
            }
            catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
            catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
            try {
                schema.remove("ChatChannelRealm");
            }
            catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
            catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
            oldVersion++;
        }
        if (oldVersion == 6) {
            try {
                // Adds realLatitude and realLongitude to AddressRealm as nullable Strings rather
                // than numbers; existing addresses get null in both.
                RealmObjectSchema addressSchema = schema.get("AddressRealm");
                if (!addressSchema.hasField("realLatitude")) {
                    addressSchema.addField("realLatitude", String.class);
                }
                if (!addressSchema.hasField("realLongitude")) {
                    addressSchema.addField("realLongitude", String.class);
                }
            }
            catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
            catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }

            oldVersion++;
        }
        if (oldVersion == 7) {
            try {
                // Adds ten listing attributes: landSize as a nullable String, and the other nine
                // as required ints that default to 0 on existing rows.
                RealmObjectSchema listingSchema = schema.get("ListingRealm");
                if (!listingSchema.hasField("areaZoneType")) {
                    listingSchema.addField("areaZoneType", int.class);
                }
                if (!listingSchema.hasField("landSize")) {
                    listingSchema.addField("landSize", String.class);
                }
                if (!listingSchema.hasField("numberOfStoreys")) {
                    listingSchema.addField("numberOfStoreys", int.class);
                }
                if (!listingSchema.hasField("numberOfParkingLots")) {
                    listingSchema.addField("numberOfParkingLots", int.class);
                }
                if (!listingSchema.hasField("landConditionType")) {
                    listingSchema.addField("landConditionType", int.class);
                }
                if (!listingSchema.hasField("facingType")) {
                    listingSchema.addField("facingType", int.class);
                }
                if (!listingSchema.hasField("furnishingType")) {
                    listingSchema.addField("furnishingType", int.class);
                }
                if (!listingSchema.hasField("fittureFlags")) {
                    listingSchema.addField("fittureFlags", int.class);
                }
                if (!listingSchema.hasField("featureFlags")) {
                    listingSchema.addField("featureFlags", int.class);
                }
                if (!listingSchema.hasField("highlightFlags")) {
                    listingSchema.addField("highlightFlags", int.class);
                }

                // The AddressRealm edits share the ListingRealm try, so if anything above throws,
                // districtName and projectName are skipped too.
                RealmObjectSchema addressSchema = schema.get("AddressRealm");
                if (!addressSchema.hasField("districtName")) {
                    addressSchema.addField("districtName", String.class);
                }
                if (!addressSchema.hasField("projectName")) {
                    addressSchema.addField("projectName", String.class);
                }
            }
            catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
            catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                // This separate try means a MapSavedSearchRealm failure does not depend on the
                // listing and address edits above, and they do not depend on it.
                RealmObjectSchema mapSavedSearchSchema = schema.get("MapSavedSearchRealm");
                if (!mapSavedSearchSchema.hasField("country")) {
                    mapSavedSearchSchema.addField("country", String.class);
                }
            }
            catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
            catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            oldVersion++;
        }
        if (oldVersion == 8) {
            try {
                // Adds a nullable countryCode string to UserJourney2Realm.
                RealmObjectSchema UserJourney2RealmSchema = schema.get("UserJourney2Realm");
                if (!UserJourney2RealmSchema.hasField("countryCode")) {
                    UserJourney2RealmSchema.addField("countryCode", String.class);
                }
            }
            catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
            catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            oldVersion++;
        }
        if (oldVersion == 9) {
            try {
                // Builds the new ShoutOutAddressRealm class first, because the addresses list
                // added below must point at an existing class schema. This class gets no primary
                // key. If the class already exists, create throws and every ShoutOutRealm edit in
                // this try is skipped.
                RealmObjectSchema shoutOutAddressSchema = schema.create("ShoutOutAddressRealm");
                shoutOutAddressSchema.addField("countryCode", String.class);
                shoutOutAddressSchema.addField("stateName", String.class);
                shoutOutAddressSchema.addField("districtName", String.class);

                RealmObjectSchema shoutOutSchema = schema.get("ShoutOutRealm");
                if (!shoutOutSchema.hasField("_uid")) {
                    shoutOutSchema.addField("_uid", String.class);
                }
                if (!shoutOutSchema.hasField("user_uid")) {
                    shoutOutSchema.addField("user_uid", String.class);
                }
                if (!shoutOutSchema.hasField("numberOfParkingLots")) {
                    shoutOutSchema.addField("numberOfParkingLots", int.class);
                }
                if (!shoutOutSchema.hasField("propertyType")) {
                    shoutOutSchema.addField("propertyType", int.class);
                }
                if (!shoutOutSchema.hasField("propertyTypes")) {
                    shoutOutSchema.addField("propertyTypes", String.class);
                }
                if (!shoutOutSchema.hasField("countryCode")) {
                    shoutOutSchema.addField("countryCode", String.class);
                }

                if (!shoutOutSchema.hasField("addresses")) {
                    // addRealmListField makes addresses an ordered list of links to
                    // ShoutOutAddressRealm objects; existing shout-outs start with an empty list.
                    shoutOutSchema.addRealmListField("addresses", shoutOutAddressSchema);
                }

            }
            catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
            catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            oldVersion++;
        }
        if (oldVersion == 10) {
            // remove stamp duty calculator user primary key
            try {
                // Drops the primary key of SGBuyerStampDutyCalculatorUserRealm only when it has
                // one, so rerunning this step changes nothing. Block 20 later adds calculator_uid
                // to this class without making it a key.
                RealmObjectSchema sgBuyerStampDutyCalculatorUserSchema = schema.get("SGBuyerStampDutyCalculatorUserRealm");
                if (sgBuyerStampDutyCalculatorUserSchema.hasPrimaryKey()) {
                    sgBuyerStampDutyCalculatorUserSchema.removePrimaryKey();
                }
            }
            catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
            catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }

            // add addresses to map saved search
            try {
                RealmObjectSchema shoutOutAddressSchema;
                // Reuses MapSavedSearchAddressRealm when it already exists and creates it with
                // three string fields only when it does not. This means a rerun neither throws at
                // create nor redefines the class.
                if (!schema.contains("MapSavedSearchAddressRealm")) {
                    shoutOutAddressSchema = schema.create("MapSavedSearchAddressRealm");
                    shoutOutAddressSchema.addField("countryCode", String.class);
                    shoutOutAddressSchema.addField("stateName", String.class);
                    shoutOutAddressSchema.addField("districtName", String.class);
                } else {
                    shoutOutAddressSchema = schema.get("MapSavedSearchAddressRealm");
                }

                RealmObjectSchema mapSavedSheachSchema = schema.get("MapSavedSearchRealm");

                // Checks the reference before linking. When the check passes, MapSavedSearchRealm
                // gains an addresses list of links to that class, which is empty on existing rows.
                if (!mapSavedSheachSchema.hasField("addresses") && shoutOutAddressSchema != null) {
                    mapSavedSheachSchema.addRealmListField("addresses", shoutOutAddressSchema);
                }

            }
            catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
            catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            oldVersion++;
        }
        if (oldVersion == 11) {
            try {
                // Adds a nullable licenseNumber string to UserRealm.
                RealmObjectSchema userSchema = schema.get("UserRealm");
                if (!userSchema.hasField("licenseNumber")) {
                    userSchema.addField("licenseNumber", String.class);
                }
            }
            catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
            catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            oldVersion++;
        }
        if (oldVersion == 12) {
            try {
                // Adds two required int flag fields to ListingRealm; existing listings get 0 in
                // both.
                RealmObjectSchema listingSchema = schema.get("ListingRealm");
                if (!listingSchema.hasField("preferredEthnicityFlags")) {
                    listingSchema.addField("preferredEthnicityFlags", int.class);
                }
                if (!listingSchema.hasField("preferredNationalityFlags")) {
                    listingSchema.addField("preferredNationalityFlags", int.class);
                }
            }
            catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
            catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            oldVersion++;
        }
        if (oldVersion == 13) {
            try {
                // Drops AddressRealm's primary key, so several addresses may now share the old key
                // value. Block 20 adds a uid field to this class but does not make it a key.
                RealmObjectSchema addressSchema = schema.get("AddressRealm");
                addressSchema.removePrimaryKey();
            }
            catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
            catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            oldVersion++;
        }
        if (oldVersion == 14) {
            try {
                // Adds a nullable videoUrl string to AttachmentRealm.
                RealmObjectSchema attachmentSchema = schema.get("AttachmentRealm");

                if (!attachmentSchema.hasField("videoUrl")) {
                    attachmentSchema.addField("videoUrl", String.class);
                }
            }
            catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
            catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }


            oldVersion++;
        }
        if (oldVersion == 15) {
            try {
                // Adds the listing's uid as a nullable string with no value; block 20 later fills
                // it from id where it is null and makes it the primary key. The two booleans are
                // required and start false on existing rows, and dateAvailableAt starts at 0.
                RealmObjectSchema listingSchema = schema.get("ListingRealm");

                if (!listingSchema.hasField("uid")) {
                    listingSchema.addField("uid", String.class);
                }
                if (!listingSchema.hasField("dateAvailableAt")) {
                    listingSchema.addField("dateAvailableAt", long.class);
                }
                if (!listingSchema.hasField("petsAllowed")) {
                    listingSchema.addField("petsAllowed", boolean.class);
                }
                if (!listingSchema.hasField("associationDuesIncluded")) {
                    listingSchema.addField("associationDuesIncluded", boolean.class);
                }
                if (!listingSchema.hasField("propertyDeveloperName")) {
                    listingSchema.addField("propertyDeveloperName", String.class);
                }

                // The AddressRealm and MapSavedSearchLocationRealm edits sit in the same try as
                // the listing edits, so one failure skips every edit that follows it.
                RealmObjectSchema addressSchema = schema.get("AddressRealm");
                if (!addressSchema.hasField("provinceName")) {
                    addressSchema.addField("provinceName", String.class);
                }

                RealmObjectSchema locationSchema = schema.get("MapSavedSearchLocationRealm");
                if (!locationSchema.hasField("rgIdentifier")) {
                    locationSchema.addField("rgIdentifier", String.class);
                }
            }
            catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
            catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }

            oldVersion++;
        }
        if (oldVersion == 16) {
            try {
                // Adds two required int fields, conditionType and locationType, which default to 0
                // on existing listings.
                RealmObjectSchema listingSchema = schema.get("ListingRealm");
                if (!listingSchema.hasField("conditionType")) {
                    listingSchema.addField("conditionType", int.class);
                }
                if (!listingSchema.hasField("locationType")) {
                    listingSchema.addField("locationType", int.class);
                }
            }
            catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
            catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }

            oldVersion++;
        }
        if (oldVersion == 17) {
            try {
                // Extends the ShoutOutAddressRealm class created in block 9 with two nullable
                // strings. It then adds landSize and subPropertyTypes to ShoutOutRealm, also as
                // nullable strings.
                RealmObjectSchema addressSchema = schema.get("ShoutOutAddressRealm");
                if (!addressSchema.hasField("provinceName")) {
                    addressSchema.addField("provinceName", String.class);
                }
                if (!addressSchema.hasField("cityName")) {
                    addressSchema.addField("cityName", String.class);
                }

                RealmObjectSchema shoutOutSchema = schema.get("ShoutOutRealm");
                if (!shoutOutSchema.hasField("landSize")) {
                    shoutOutSchema.addField("landSize", String.class);
                }
                if (!shoutOutSchema.hasField("subPropertyTypes")) {
                    shoutOutSchema.addField("subPropertyTypes", String.class);
                }
            }
            catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
            catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }

            oldVersion++;
        }

        if (oldVersion == 18) {
            try {
                // Adds an empty uid string to five classes without filling it. Block 20 copies
                // each row's id into uid where it is still null and then makes uid the primary
                // key. If one class is missing, the throw skips the classes after it in this list.
                RealmObjectSchema UserJourney2RealmSchema = schema.get("UserJourney2Realm");
                if (!UserJourney2RealmSchema.hasField("uid")) {
                    UserJourney2RealmSchema.addField("uid", String.class);
                }
                RealmObjectSchema CashProceeds2CalRealmSchema = schema.get("CashProceeds2CalRealm");
                if (!CashProceeds2CalRealmSchema.hasField("uid")) {
                    CashProceeds2CalRealmSchema.addField("uid", String.class);
                }
                RealmObjectSchema CashProceedsCalRealmSchema = schema.get("CashProceedsCalRealm");
                if (!CashProceedsCalRealmSchema.hasField("uid")) {
                    CashProceedsCalRealmSchema.addField("uid", String.class);
                }
                RealmObjectSchema AffordabilityCalRealmSchema = schema.get("AffordabilityCalRealm");
                if (!AffordabilityCalRealmSchema.hasField("uid")) {
                    AffordabilityCalRealmSchema.addField("uid", String.class);
                }
                RealmObjectSchema AffordabilityUserCalRealmSchema = schema.get("AffordabilityUserCalRealm");
                if (!AffordabilityUserCalRealmSchema.hasField("uid")) {
                    AffordabilityUserCalRealmSchema.addField("uid", String.class);
                }
            }
            catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
            catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            oldVersion++;
        }
        if (oldVersion == 19) {
            try {
                RealmObjectSchema listingSchema = schema.get("ListingRealm");
                if (!listingSchema.hasField("virtualUrl")) {
                    listingSchema.addField("virtualUrl", String.class);
                }
            }
            catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
            catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            oldVersion++;
        }
        if (oldVersion == 20) {
            try {
                // User
                RealmObjectSchema userSchema = schema.get("UserRealm");
                // Introduces string keys. For each class the order is fixed: add the uid field,
                // copy the old id into it with transform, then drop the old key and set uid as the
                // new one. Filling first means every row already holds a value derived from its
                // own, previously unique id when the key moves; a row with id 42 gets uid "42".
                // The hasField guard skips the whole chain once uid exists, so a rerun does not
                // move the key twice.
                if (!userSchema.hasField("uid")) {
                    userSchema.addField("uid", String.class)
                            .transform(obj -> obj.setString("uid", obj.get("id") + ""))
                            .removePrimaryKey().addPrimaryKey("uid");
                }

                // Appointment
                RealmObjectSchema appointmentSchema = schema.get("AppointmentRealm");
                // Uses the same add, fill and re-key chain as for users; listing_uid is only added
                // and stays null on existing appointments.
                if (!appointmentSchema.hasField("uid")) {
                    appointmentSchema.addField("uid", String.class)
                            .transform(obj -> obj.setString("uid", obj.get("id") + ""))
                            .removePrimaryKey().addPrimaryKey("uid");
                }
                if (!appointmentSchema.hasField("listing_uid")) {
                    appointmentSchema.addField("listing_uid", String.class);
                }

                // Blocked User
                RealmObjectSchema blockedUserSchema = schema.get("BlockedUserRealm");
                // BlockedUserRealm only gains two null reference strings; its key is left alone.
                if (!blockedUserSchema.hasField("user_uid")) {
                    blockedUserSchema.addField("user_uid", String.class);
                }
                if (!blockedUserSchema.hasField("blockedUser_uid")) {
                    blockedUserSchema.addField("blockedUser_uid", String.class);
                }

                // UserPOI
                RealmObjectSchema userPOISchema = schema.get("UserPOIRealm");
                // Uses the same re-key chain; userUid is added without a value.
                if (!userPOISchema.hasField("uid")) {
                    userPOISchema.addField("uid", String.class)
                            .transform(obj -> obj.setString("uid", obj.get("id") + ""))
                            .removePrimaryKey().addPrimaryKey("uid");
                }
                if (!userPOISchema.hasField("userUid")) {
                    userPOISchema.addField("userUid", String.class);
                }

                // Offer
                RealmObjectSchema offerSchema = schema.get("OfferRealm");
                // Uses the same re-key chain; listingUid and accountUid are added empty.
                if (!offerSchema.hasField("uid")) {
                    offerSchema.addField("uid", String.class)
                            .transform(obj -> obj.setString("uid", obj.get("id") + ""))
                            .removePrimaryKey().addPrimaryKey("uid");
                }
                if (!offerSchema.hasField("listingUid")) {
                    offerSchema.addField("listingUid", String.class);
                }
                if (!offerSchema.hasField("accountUid")) {
                    offerSchema.addField("accountUid", String.class);
                }

                // OpenHouse
                RealmObjectSchema openHouseSchema = schema.get("OpenHouseRealm");
                // Applies the same chain to open houses and, below, to their attendance records;
                // the added reference fields ending in _uid stay null on existing rows.
                if (!openHouseSchema.hasField("uid")) {
                    openHouseSchema.addField("uid", String.class)
                            .transform(obj -> obj.setString("uid", obj.get("id") + ""))
                            .removePrimaryKey().addPrimaryKey("uid");
                }
                if (!openHouseSchema.hasField("listing_uid")) {
                    openHouseSchema.addField("listing_uid", String.class);
                }

                // OpenHouseAttendance
                RealmObjectSchema openHouseAttendanceSchema = schema.get("OpenHouseAttendanceRealm");
                if (!openHouseAttendanceSchema.hasField("uid")) {
                    openHouseAttendanceSchema.addField("uid", String.class)
                            .transform(obj -> obj.setString("uid", obj.get("id") + ""))
                            .removePrimaryKey().addPrimaryKey("uid");
                }
                if (!openHouseAttendanceSchema.hasField("user_uid")) {
                    openHouseAttendanceSchema.addField("user_uid", String.class);
                }
                if (!openHouseAttendanceSchema.hasField("openHouse_uid")) {
                    openHouseAttendanceSchema.addField("openHouse_uid", String.class);
                }


                RealmObjectSchema sgBuyerStampDutyCalculatorSchema = schema.get("SGBuyerStampDutyCalculatorRealm");
                if (!sgBuyerStampDutyCalculatorSchema.hasField("_uid")) {
                    // These calculator classes use _id and _uid. The value is built by string
                    // concatenation, so a numeric _id of 7 becomes "7", and a null _id would
                    // become the text "null".
                    sgBuyerStampDutyCalculatorSchema.addField("_uid", String.class)
                            .transform(obj -> obj.setString("_uid", obj.get("_id") + ""))
                            .removePrimaryKey().addPrimaryKey("_uid");
                }


                RealmObjectSchema sgBuyerStampDutyCalculatorUserSchema = schema.get("SGBuyerStampDutyCalculatorUserRealm");
                if (!sgBuyerStampDutyCalculatorUserSchema.hasField("calculator_uid")) {
                    // Copies calculator_id into calculator_uid the same way, but sets no key,
                    // because this class's key was dropped in block 10.
                    sgBuyerStampDutyCalculatorUserSchema.addField("calculator_uid", String.class)
                            .transform(obj -> obj.setString("calculator_uid", obj.get("calculator_id") + ""));
                }

                // SGLandlordStampDutyCalculatorRealm
                RealmObjectSchema sgLandlordStampDutyCalculatorSchema = schema.get("SGLandlordStampDutyCalculatorRealm");
                if (!sgLandlordStampDutyCalculatorSchema.hasField("_uid")) {
                    sgLandlordStampDutyCalculatorSchema.addField("_uid", String.class)
                            .transform(obj -> obj.setString("_uid", obj.get("_id") + ""))
                            .removePrimaryKey().addPrimaryKey("_uid");
                }

                // SGSellerStampDutyCalculatorRealm
                RealmObjectSchema sgSellerStampDutyCalculatorSchema = schema.get("SGSellerStampDutyCalculatorRealm");
                if (!sgSellerStampDutyCalculatorSchema.hasField("_uid")) {
                    sgSellerStampDutyCalculatorSchema.addField("_uid", String.class)
                            .transform(obj -> obj.setString("_uid", obj.get("_id") + ""))
                            .removePrimaryKey().addPrimaryKey("_uid");
                }

                // UserJourney2Realm
                schema.get("UserJourney2Realm")
                        .transform(obj -> {
                            // UserJourney2Realm already has uid from block 18, so there is no
                            // hasField guard here. The transform fills only rows whose uid is
                            // still null, keeping any value already stored, and then the key moves
                            // to uid. Each time this block runs, the key is removed and re-added.
                            if (obj.getString("uid") == null) {
                                obj.setString("uid", obj.get("id") + "");
                            }
                        })
                        .removePrimaryKey().addPrimaryKey("uid");

                // CashProceedsCalRealm first gains a null userJourney_uid. It then gets the same
                // fill-where-null and re-key treatment as the journey class above, applied to its
                // uid from block 18.
                RealmObjectSchema cashProceedsCalRealmSchema = schema.get("CashProceedsCalRealm");
                if (!cashProceedsCalRealmSchema.hasField("userJourney_uid")) {
                    cashProceedsCalRealmSchema.addField("userJourney_uid", String.class);
                }
                cashProceedsCalRealmSchema
                        .transform(obj -> {
                            if (obj.getString("uid") == null) {
                                obj.setString("uid", obj.get("id") + "");
                            }
                        })
                        .removePrimaryKey().addPrimaryKey("uid");

                // CashProceeds2CalRealm
                schema.get("CashProceeds2CalRealm")
                        .transform(obj -> {
                            // CashProceeds2CalRealm gets the same treatment: uid is filled from id
                            // only where it is null, then uid becomes the key.
                            if (obj.getString("uid") == null) {
                                obj.setString("uid", obj.get("id") + "");
                            }
                        })
                        .removePrimaryKey().addPrimaryKey("uid");

                // AffordabilityCalRealm
                RealmObjectSchema affordabilityCalRealmSchema = schema.get("AffordabilityCalRealm");
                // AffordabilityCalRealm gains an empty userJourney_uid, then has its block-18 uid
                // filled where null and made the key.
                if (!affordabilityCalRealmSchema.hasField("userJourney_uid")) {
                    affordabilityCalRealmSchema.addField("userJourney_uid", String.class);
                }
                affordabilityCalRealmSchema
                        .transform(obj -> {
                            if (obj.getString("uid") == null) {
                                obj.setString("uid", obj.get("id") + "");
                            }
                        })
                        .removePrimaryKey().addPrimaryKey("uid");

                // AffordabilityUserCalRealm
                schema.get("AffordabilityUserCalRealm")
                        .transform(obj -> {
                            // AffordabilityUserCalRealm gets the same fill-where-null and re-key
                            // steps for its block-18 uid.
                            if (obj.getString("uid") == null) {
                                obj.setString("uid", obj.get("id") + "");
                            }
                        })
                        .removePrimaryKey().addPrimaryKey("uid");

                // AffordabilityUserCalOwnersRealm
                RealmObjectSchema affordabilityUserCalOwnersRealmSchema = schema.get("AffordabilityUserCalOwnersRealm");
                // Adds calculator_uid empty; unlike the stamp duty user class, it is not filled
                // from any existing field here.
                if (!affordabilityUserCalOwnersRealmSchema.hasField("calculator_uid")) {
                    affordabilityUserCalOwnersRealmSchema.addField("calculator_uid", String.class);
                }

                // ListingRealm
                RealmObjectSchema listingRealmSchema = schema.get("ListingRealm");
                // ListingRealm's uid has existed since block 15, so it is filled where null and
                // made the key before the three new fields are added. isVerified uses
                // Boolean.class, which Realm treats as nullable, so existing listings hold null
                // rather than false.
                listingRealmSchema
                        .transform(obj -> {
                            if (obj.getString("uid") == null) {
                                obj.setString("uid", obj.get("id") + "");
                            }
                        })
                        .removePrimaryKey().addPrimaryKey("uid");
                if (!listingRealmSchema.hasField("user_uid")) {
                    listingRealmSchema.addField("user_uid", String.class);
                }
                if (!listingRealmSchema.hasField("isVerified")) {
                    listingRealmSchema.addField("isVerified", Boolean.class);
                }
                if (!listingRealmSchema.hasField("subPropertyTypeText")) {
                    listingRealmSchema.addField("subPropertyTypeText", String.class);
                }

                // AddressRealm
                RealmObjectSchema addressRealmSchema = schema.get("AddressRealm");
                // Adds a nullable addressBlock string to AddressRealm.
                if (!addressRealmSchema.hasField("addressBlock")) {
                    addressRealmSchema.addField("addressBlock", String.class);
                }

                // ListingFavRelRealm
                RealmObjectSchema listingFavRelRealmSchema = schema.get("ListingFavRelRealm");
                if (!listingFavRelRealmSchema.hasField("uid")) {
                    // Uses the same re-key chain for favourites; two reference strings are added
                    // empty.
                    listingFavRelRealmSchema.addField("uid", String.class)
                            .transform(obj -> obj.setString("uid", obj.get("id") + ""))
                            .removePrimaryKey().addPrimaryKey("uid");
                }
                if (!listingFavRelRealmSchema.hasField("user_uid")) {
                    listingFavRelRealmSchema.addField("user_uid", String.class);
                }
                if (!listingFavRelRealmSchema.hasField("listing_uid")) {
                    listingFavRelRealmSchema.addField("listing_uid", String.class);
                }

                // ListingCounterRealm
                RealmObjectSchema listingCounterRealmSchema = schema.get("ListingCounterRealm");
                if (!listingCounterRealmSchema.hasField("listingUid")) {
                    // Replaces the long listingId key with a string listingUid copied from it; for
                    // example, listingId 1001 gives "1001". listingId stays as an ordinary field.
                    listingCounterRealmSchema.addField("listingUid", String.class)
                            .transform(obj -> obj.setString("listingUid", obj.get("listingId") + ""))
                            .removePrimaryKey().addPrimaryKey("listingUid");
                }

                // ListingExpiryTrackerRealm
                RealmObjectSchema listingExpiryTrackerRealmSchema = schema.get("ListingExpiryTrackerRealm");
                if (!listingExpiryTrackerRealmSchema.hasField("listingUid")) {
                    // Applies the same listingId-to-listingUid key swap to the expiry tracker
                    // class created in block 4.
                    listingExpiryTrackerRealmSchema.addField("listingUid", String.class)
                            .transform(obj -> obj.setString("listingUid", obj.get("listingId") + ""))
                            .removePrimaryKey().addPrimaryKey("listingUid");
                }

                // PriceRealm
                RealmObjectSchema priceRealmSchema = schema.get("PriceRealm");
                // Uses the same re-key chain for prices; listing_uid is added empty.
                if (!priceRealmSchema.hasField("uid")) {
                    priceRealmSchema.addField("uid", String.class)
                            .transform(obj -> obj.setString("uid", obj.get("id") + ""))
                            .removePrimaryKey().addPrimaryKey("uid");
                }
                if (!priceRealmSchema.hasField("listing_uid")) {
                    priceRealmSchema.addField("listing_uid", String.class);
                }
                // AddressRealm
                RealmObjectSchema addressRealm = schema.get("AddressRealm");
                // A second AddressRealm handle. This uid is only added, not filled and not made a
                // key, because AddressRealm's key was dropped in block 13.
                if (!addressRealm.hasField("uid")) {
                    addressRealm.addField("uid", String.class);
                }
            }
            catch (IllegalArgumentException ex) {
                // One try wraps the whole step, so an exception at any class above skips every
                // class after it in this block, while the cursor still moves to 21.
                ex.printStackTrace();
            }
            catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }

            oldVersion++;
        }

        if (oldVersion == 21) {
            try {
                // userFlags uses Integer.class, so unlike the int flags added earlier it is
                // nullable and existing listings hold null. verifySource and verifyStatus are
                // nullable strings.
                RealmObjectSchema listingSchema = schema.get("ListingRealm");
                if (!listingSchema.hasField("userFlags")) {
                    listingSchema.addField("userFlags", Integer.class);
                }
                if (!listingSchema.hasField("verifySource")) {
                    listingSchema.addField("verifySource", String.class);
                }
                if (!listingSchema.hasField("verifyStatus")) {
                    listingSchema.addField("verifyStatus", String.class);
                }
            }
            catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
            catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }

            oldVersion++;
        }

        // Final step. Nothing follows it, so the cursor is not advanced here; a block for version
        // 23 placed after this one would only match if this block incremented the cursor.
        if (oldVersion == 22) {
            try {
                // renameField keeps the stored values, so existing isVerified values now appear as
                // isFeatured; the hasField guard means the rename happens at most once. Two
                // nullable Boolean fields are then added.
                RealmObjectSchema mapSavedSearchRealmSchema = schema.get("MapSavedSearchRealm");
                if (mapSavedSearchRealmSchema.hasField("isVerified")) {
                    mapSavedSearchRealmSchema.renameField("isVerified", "isFeatured");
                }
                if (!mapSavedSearchRealmSchema.hasField("isWelsavoVerified")) {
                    mapSavedSearchRealmSchema.addField("isWelsavoVerified", Boolean.class);
                }
                if (!mapSavedSearchRealmSchema.hasField("isSingpassVerified")) {
                    mapSavedSearchRealmSchema.addField("isSingpassVerified", Boolean.class);
                }

                RealmObjectSchema listingRealmSchema = schema.get("ListingRealm");
                if (!listingRealmSchema.hasField("tags")) {
                    // addRealmSetField adds tags as a set of strings, which holds each distinct
                    // string at most once; existing listings start with an empty set.
                    listingRealmSchema.addRealmSetField("tags", String.class);
                }
            }
            catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
            catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
