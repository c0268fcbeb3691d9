/*
 * Lets the user choose which property types and sub-types a listing search covers, editing the
 * SearchParams passed in under "intent_xtra_search_params" and returning it when the search card
 * is tapped. Three parent boxes (HDB id 1, Landed id 2, Condo id 3) each show rows of sub-type
 * boxes (ids 1-7, 8-17 and 18-22). Four lists of ids and names hold the selection, and each change
 * is written back into searchParams, with an empty list stored as null. All boxes share one
 * onCheckedChanged, which uses isPressed() to tell user taps from setChecked calls made in code.
 * Tapping a parent selects all its sub-types, picking a sub-type checks its parent, removing a
 * group's last sub-type unchecks the parent, and the last remaining parent or sub-type cannot be
 * unchecked.
 */
package com.welsavo.ui.searchlistings;

import android.animation.LayoutTransition;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.welsavo.models.retrofit.params.SearchParams;
import com.welsavo.ui.AuthActivity;

import app.resources.ColorRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import util2.AppPreferences;
import util2.CategoryCodes;
import util2.SnackbarUtils;

import java.util.ArrayList;

/**
 * Handles multi-property filter.
 */
public class FilterPropertyTypeActivity extends AuthActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Parent boxes; their ids in selectedPropertyTypes are 1 for hdbCheckBox, 2 for landedCheckBox
     * and 3 for condoCheckBox.
     */
    public CheckBox hdbCheckBox, condoCheckBox, landedCheckBox;
    /**
     * HDB sub-type boxes, mapped in declaration order to sub-type ids 1 through 7.
     */
    public CheckBox oneRoomCheckBox, twoRoomsCheckBox, threeRoomsCheckBox, fourRoomsCheckBox, fiveRoomsCheckBox,
            executiveHdbCheckBox, multiGenerationCheckBox;
    /**
     * Condo sub-type boxes, mapped in declaration order to sub-type ids 18 through 22;
     * condoCheckBoxSub is the "Condo" sub-type, not the parent box.
     */
    public CheckBox condoCheckBoxSub, walkUpCheckBox, apartmentCheckBox, executiveCondominiumCheckBox,
            serviceApartmentCheckBox;
    /**
     * Landed sub-type boxes with ids 8 to 17; every table here maps Town House to 14 and
     * Conservation House to 15, which is not their declaration order.
     */
    public CheckBox terraceHouseCheckBox, cornerHouseCheckBox, semiDetachedHouseCheckBox,
            bungalowHouseCheckBox, goodClassBungalowCheckBox, shophouseCheckBox, conservationHouseCheckBox,
            townHouseCheckBox, clusterHouseCheckBox, landOnlyCheckBox;

    /**
     * Rows holding the sub-type boxes: four for HDB, two for condo and five for landed; they are
     * shown or hidden together with their parent box.
     */
    public LinearLayout hdbGroupOne, hdbGroupTwo, hdbGroupThree, hdbGroupFour, condoGroupOne, condoGroupTwo,
            landedGroupOne, landedGroupTwo, landedGroupThree, landedGroupFour, landedGroupFive;

    /**
     * Host for the snackbar shown when the user tries to uncheck the only selected property type.
     */
    public CoordinatorLayout coordinatorLayout;
    /**
     * Tapping this card returns searchParams to the caller with RESULT_OK.
     */
    public CardView searchCard;

    /**
     * Read from the launching intent in onCreate, changed in place by the save methods, and put
     * back into the result intent.
     */
    public SearchParams searchParams;

    /**
     * Display names of the selected parent types; selectSubPropertyTypeByName checks this list,
     * not the id list, to decide whether a parent still has to be added.
     */
    public ArrayList<String> selectedPropertyTypeNames = new ArrayList<>();
    /**
     * Display names of the selected sub-types, kept alongside selectedSubPropertyTypes; button
     * texts are added and removed here by name.
     */
    public ArrayList<String> selectedSubPropertyTypeNames = new ArrayList<>();

    /**
     * Selected parent ids (1, 2, 3); the guards in onCheckedChanged read its size and first
     * element to keep at least one parent selected.
     */
    public ArrayList<Integer> selectedPropertyTypes = new ArrayList<>();
    /**
     * Selected sub-type ids (1 to 22); savePropertyTypes and saveSubPropertyTypes hand these lists
     * to searchParams.
     */
    public ArrayList<Integer> selectedSubPropertyTypes = new ArrayList<>();

    /**
     * Builds the toolbar, binds every box and group row, registers one listener, restores the
     * incoming selection, and wires the search card; the restore calls must come after the
     * listeners are set so that their setChecked calls also update group visibility and button
     * styling.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before content is added, so this precedes
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsPrimary.activityFilterPropertyType);
        Toolbar toolBar = (Toolbar) findViewById(IdRes.toolbar);
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Tints the up arrow with the default text color; the icon exists because the home-as-up
        // display was enabled just above.
        toolBar.getNavigationIcon().setColorFilter(androidx.core.content.ContextCompat.getColor(this, ColorRes.defaultText),
                PorterDuff.Mode.SRC_ATOP);

        SnackbarUtils.setLightStatusBar(this, true);

        // Looked up here because onCheckedChanged needs it as the snackbar parent.
        coordinatorLayout = (CoordinatorLayout) findViewById(IdRes.coordinatorLayout);

        //Init checkboxes and card
        oneRoomCheckBox = (CheckBox) findViewById(IdRes.oneRoomCheckBox);
        twoRoomsCheckBox = (CheckBox) findViewById(IdRes.twoRoomsCheckBox);
        threeRoomsCheckBox = (CheckBox) findViewById(IdRes.threeRoomsCheckBox);
        fourRoomsCheckBox = (CheckBox) findViewById(IdRes.fourRoomsCheckBox);
        fiveRoomsCheckBox = (CheckBox) findViewById(IdRes.fiveRoomsCheckBox);
        executiveHdbCheckBox = (CheckBox) findViewById(IdRes.executiveHdbCheckBox);
        multiGenerationCheckBox = (CheckBox) findViewById(IdRes.multiGenerationCheckBox);
        hdbCheckBox = (CheckBox) findViewById(IdRes.hdbCheckBox);
        condoCheckBox = (CheckBox) findViewById(IdRes.condoCheckBox);
        landedCheckBox = (CheckBox) findViewById(IdRes.landedCheckBox);
        // searchCard is bound among the checkboxes; its click listener is set after the selection
        // is restored.
        searchCard = (CardView) findViewById(IdRes.searchCard);

        condoCheckBoxSub = (CheckBox) findViewById(IdRes.condoSubCheckBox);
        walkUpCheckBox = (CheckBox) findViewById(IdRes.walkUpCheckBox);
        apartmentCheckBox = (CheckBox) findViewById(IdRes.apartmentCheckBox);
        executiveCondominiumCheckBox = (CheckBox) findViewById(IdRes.executiveCondominiumCheckBox);
        serviceApartmentCheckBox = (CheckBox) findViewById(IdRes.serviceApartmentCheckBox);

        landedCheckBox = (CheckBox) findViewById(IdRes.landedCheckBox);
        terraceHouseCheckBox = (CheckBox) findViewById(IdRes.terraceHouseCheckBox);
        cornerHouseCheckBox = (CheckBox) findViewById(IdRes.cornerHouseCheckBox);
        semiDetachedHouseCheckBox = (CheckBox) findViewById(IdRes.semiDetachedHouseCheckBox);
        bungalowHouseCheckBox = (CheckBox) findViewById(IdRes.bungalowHouseCheckBox);
        goodClassBungalowCheckBox = (CheckBox) findViewById(IdRes.goodClassBungalowCheckBox);
        shophouseCheckBox = (CheckBox) findViewById(IdRes.shophouseCheckBox);
        conservationHouseCheckBox = (CheckBox) findViewById(IdRes.conservationHouseCheckBox);
        townHouseCheckBox = (CheckBox) findViewById(IdRes.townHouseCheckBox);
        clusterHouseCheckBox = (CheckBox) findViewById(IdRes.clusterHouseCheckBox);
        landOnlyCheckBox = (CheckBox) findViewById(IdRes.landOnlyCheckBox);

        //init group layouts
        hdbGroupOne = (LinearLayout) findViewById(IdRes.hdbGroupOne);
        // Group rows are found so that onCheckedChanged and hideSubTypeGroups can toggle their
        // visibility.
        hdbGroupTwo = (LinearLayout) findViewById(IdRes.hdbGroupTwo);
        hdbGroupThree = (LinearLayout) findViewById(IdRes.hdbGroupThree);
        hdbGroupFour = (LinearLayout) findViewById(IdRes.hdbGroupFour);

        condoGroupOne = (LinearLayout) findViewById(IdRes.condoGroupOne);
        condoGroupTwo = (LinearLayout) findViewById(IdRes.condoGroupTwo);

        landedGroupOne = (LinearLayout) findViewById(IdRes.landedGroupOne);
        landedGroupTwo = (LinearLayout) findViewById(IdRes.landedGroupTwo);
        landedGroupThree = (LinearLayout) findViewById(IdRes.landedGroupThree);
        landedGroupFour = (LinearLayout) findViewById(IdRes.landedGroupFour);
        landedGroupFive = (LinearLayout) findViewById(IdRes.landedGroupFive);

        //Set listeners
        oneRoomCheckBox.setOnCheckedChangeListener(this);
        // Every box, parent and sub-type alike, reports to the single onCheckedChanged below and
        // is told apart by view id. Because these registrations run before the restore calls, the
        // setChecked(true) calls made while restoring also reach the listener; there isPressed()
        // is false, so they only show groups and restyle buttons and add nothing to the lists.
        twoRoomsCheckBox.setOnCheckedChangeListener(this);
        threeRoomsCheckBox.setOnCheckedChangeListener(this);
        fourRoomsCheckBox.setOnCheckedChangeListener(this);
        fiveRoomsCheckBox.setOnCheckedChangeListener(this);
        executiveHdbCheckBox.setOnCheckedChangeListener(this);
        multiGenerationCheckBox.setOnCheckedChangeListener(this);

        hdbCheckBox.setOnCheckedChangeListener(this);

        condoCheckBox.setOnCheckedChangeListener(this);
        condoCheckBoxSub.setOnCheckedChangeListener(this);
        walkUpCheckBox.setOnCheckedChangeListener(this);
        apartmentCheckBox.setOnCheckedChangeListener(this);
        executiveCondominiumCheckBox.setOnCheckedChangeListener(this);
        serviceApartmentCheckBox.setOnCheckedChangeListener(this);

        landedCheckBox.setOnCheckedChangeListener(this);
        terraceHouseCheckBox.setOnCheckedChangeListener(this);
        cornerHouseCheckBox.setOnCheckedChangeListener(this);
        semiDetachedHouseCheckBox.setOnCheckedChangeListener(this);
        bungalowHouseCheckBox.setOnCheckedChangeListener(this);
        goodClassBungalowCheckBox.setOnCheckedChangeListener(this);
        shophouseCheckBox.setOnCheckedChangeListener(this);
        conservationHouseCheckBox.setOnCheckedChangeListener(this);
        townHouseCheckBox.setOnCheckedChangeListener(this);
        clusterHouseCheckBox.setOnCheckedChangeListener(this);
        landOnlyCheckBox.setOnCheckedChangeListener(this);

        //Get parameters
        searchParams = getIntent().getParcelableExtra("intent_xtra_search_params");

        // searchParams must be non-null here: with the extra absent getParcelableExtra gives null
        // and this call dereferences it. Parent types are restored first, which also shows the
        // matching group rows.
        restoreSelectionsFromParams();

        // Sub-type ids are copied and their boxes checked after the parent types.
        loadSubPropertyTypes();

        // The only path that reports a result; the params already carry every change, because each
        // selection change saves into them immediately.
        searchCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent result = new Intent();
                // Uses the same extra key the params were read from, so the caller can read them
                // back the same way.
                result.putExtra("intent_xtra_search_params", searchParams);
                setResult(RESULT_OK, result);
                finish();
            }
        });

        // Turning on CHANGING transitions animates each section's resize when its group rows are
        // shown or hidden; getLayoutTransition returns null unless the section layout declares a
        // LayoutTransition, so the layout must set one.
        ViewGroup rootLayout = (ViewGroup) findViewById(IdRes.hdbSection);
        rootLayout.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

        ViewGroup rootLayoutCondo = (ViewGroup) findViewById(IdRes.condoSection);
        rootLayoutCondo.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

        ViewGroup rootLayoutLanded = (ViewGroup) findViewById(IdRes.landedSection);
        rootLayoutLanded.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

    }

    /**
     * Copies the incoming sub-type ids into selectedSubPropertyTypes one by one and checks their
     * boxes; a null list means no sub-type filter, so nothing is restored.
     */
    public final void loadSubPropertyTypes() {
        if (searchParams.getSubPropertyTypes() != null) {
            for (int i = 0; i < searchParams.getSubPropertyTypes().size(); i++) {
                selectedSubPropertyTypes.add(searchParams.getSubPropertyTypes().get(i));
            }
            // The restore also fills selectedSubPropertyTypeNames, so the id and name lists line
            // up after the load.
            restoreSubPropertyTypeChecks(selectedSubPropertyTypes);
        }
    }

    /**
     * Runs when the user taps the condo parent while id 3 is not yet selected, selecting all five
     * condo sub-types. Each setChecked(true) goes through onCheckedChanged, which only restyles
     * the button because these boxes are not pressed; the names and ids 18 to 22 are therefore
     * added here directly before the list is saved.
     */
    public final void selectCondoSubTypes() {
        //check checkboxes
        condoCheckBoxSub.setChecked(true);
        walkUpCheckBox.setChecked(true);
        apartmentCheckBox.setChecked(true);
        executiveCondominiumCheckBox.setChecked(true);
        serviceApartmentCheckBox.setChecked(true);
        //add names
        selectedSubPropertyTypeNames.add("Condo");
        selectedSubPropertyTypeNames.add("Walk Up");
        selectedSubPropertyTypeNames.add("Apartment");
        selectedSubPropertyTypeNames.add("Executive Condominium");
        selectedSubPropertyTypeNames.add("Service Apartment");
        //add numbers
        selectedSubPropertyTypes.add(18);
        selectedSubPropertyTypes.add(19);
        selectedSubPropertyTypes.add(20);
        selectedSubPropertyTypes.add(21);
        selectedSubPropertyTypes.add(22);
        //save
        saveSubPropertyTypes(selectedSubPropertyTypes);
    }

    /**
     * HDB counterpart of selectCondoSubTypes: checks all seven HDB boxes, which restyles them
     * through the listener, then adds their names and ids 1 to 7 itself and saves.
     */
    public final void selectHdbSubTypes() {
        //check checkboxes
        oneRoomCheckBox.setChecked(true);
        twoRoomsCheckBox.setChecked(true);
        threeRoomsCheckBox.setChecked(true);
        fourRoomsCheckBox.setChecked(true);
        fiveRoomsCheckBox.setChecked(true);
        executiveHdbCheckBox.setChecked(true);
        multiGenerationCheckBox.setChecked(true);
        //add names
        selectedSubPropertyTypeNames.add("1 Room");
        selectedSubPropertyTypeNames.add("2 Rooms");
        selectedSubPropertyTypeNames.add("3 Rooms");
        selectedSubPropertyTypeNames.add("4 Rooms");
        selectedSubPropertyTypeNames.add("5 Rooms");
        selectedSubPropertyTypeNames.add("Executive HDB");
        selectedSubPropertyTypeNames.add("Multi-Generation");
        //add numbers
        selectedSubPropertyTypes.add(1);
        selectedSubPropertyTypes.add(2);
        selectedSubPropertyTypes.add(3);
        selectedSubPropertyTypes.add(4);
        selectedSubPropertyTypes.add(5);
        selectedSubPropertyTypes.add(6);
        selectedSubPropertyTypes.add(7);
        //save
        saveSubPropertyTypes(selectedSubPropertyTypes);
    }

    /**
     * Landed counterpart: checks the ten landed boxes, adds their names, then ids 8 to 17 in
     * numeric order, so Town House (14) and Conservation House (15) are both present even though
     * the name order differs.
     */
    public final void selectLandedSubTypes() {
        //check checkboxes
        terraceHouseCheckBox.setChecked(true);
        cornerHouseCheckBox.setChecked(true);
        semiDetachedHouseCheckBox.setChecked(true);
        bungalowHouseCheckBox.setChecked(true);
        goodClassBungalowCheckBox.setChecked(true);
        shophouseCheckBox.setChecked(true);
        conservationHouseCheckBox.setChecked(true);
        townHouseCheckBox.setChecked(true);
        clusterHouseCheckBox.setChecked(true);
        landOnlyCheckBox.setChecked(true);
        //add names
        selectedSubPropertyTypeNames.add("Terrace House");
        selectedSubPropertyTypeNames.add("Corner House");
        selectedSubPropertyTypeNames.add("Semi-Detached House");
        selectedSubPropertyTypeNames.add("Bungalow House");
        selectedSubPropertyTypeNames.add("Good Class Bungalow");
        selectedSubPropertyTypeNames.add("Shophouse");
        selectedSubPropertyTypeNames.add("Conservation House");
        selectedSubPropertyTypeNames.add("Town House");
        selectedSubPropertyTypeNames.add("Cluster House");
        selectedSubPropertyTypeNames.add("Land Only");
        //add numbers
        selectedSubPropertyTypes.add(8);
        selectedSubPropertyTypes.add(9);
        selectedSubPropertyTypes.add(10);
        selectedSubPropertyTypes.add(11);
        selectedSubPropertyTypes.add(12);
        selectedSubPropertyTypes.add(13);
        selectedSubPropertyTypes.add(14);
        selectedSubPropertyTypes.add(15);
        selectedSubPropertyTypes.add(16);
        selectedSubPropertyTypes.add(17);
        //save
        saveSubPropertyTypes(selectedSubPropertyTypes);
    }

    /**
     * Checks parent boxes for the given ids and adds their names; used on start-up with the ids
     * copied from searchParams.
     */
    public final void restorePropertyTypeChecks(ArrayList<Integer> selectedItems) {
        //Re-select previous filters list
        ArrayList<Integer> tempItems = new ArrayList<>(selectedItems);
        for (int item : tempItems) {

            // Ids other than 1, 2 and 3 match no branch and are skipped without error.
            if (item == 1) {
                hdbCheckBox.setChecked(true);
                selectedPropertyTypeNames.add("HDB");
            }
            if (item == 2) {
                landedCheckBox.setChecked(true);
                selectedPropertyTypeNames.add("Landed");
            }
            if (item == 3) {
                condoCheckBox.setChecked(true);
                selectedPropertyTypeNames.add("Condo");
            }
        }
    }

    /**
     * Checks sub-type boxes for the given ids and records their names, using the same id table as
     * removeSubPropertyType and selectSubPropertyTypeByName.
     */
    public final void restoreSubPropertyTypeChecks(ArrayList<Integer> selectedItems) {
        //Re-select previous filters list
        ArrayList<Integer> tempItems = new ArrayList<>(selectedItems);
        for (int item : tempItems) {

            // Ids 1 to 7 are the HDB boxes; for example, an incoming list [3, 19] checks
            // threeRoomsCheckBox and walkUpCheckBox and adds "3 Rooms" and "Walk Up".
            if (item == 1) {
                oneRoomCheckBox.setChecked(true);
                selectedSubPropertyTypeNames.add("1 Room");
            }
            if (item == 2) {
                twoRoomsCheckBox.setChecked(true);
                selectedSubPropertyTypeNames.add("2 Rooms");
            }
            if (item == 3) {
                threeRoomsCheckBox.setChecked(true);
                selectedSubPropertyTypeNames.add("3 Rooms");
            }
            if (item == 4) {
                fourRoomsCheckBox.setChecked(true);
                selectedSubPropertyTypeNames.add("4 Rooms");
            }
            if (item == 5) {
                fiveRoomsCheckBox.setChecked(true);
                selectedSubPropertyTypeNames.add("5 Rooms");
            }
            if (item == 6) {
                executiveHdbCheckBox.setChecked(true);
                selectedSubPropertyTypeNames.add("Executive HDB");
            }
            if (item == 7) {
                multiGenerationCheckBox.setChecked(true);
                selectedSubPropertyTypeNames.add("Multi-Generation");
            }

            // Ids 8 to 17 are the landed boxes.
            if (item == 8) {
                terraceHouseCheckBox.setChecked(true);
                selectedSubPropertyTypeNames.add("Terrace House");
            }
            if (item == 9) {
                cornerHouseCheckBox.setChecked(true);
                selectedSubPropertyTypeNames.add("Corner House");
            }
            if (item == 10) {
                semiDetachedHouseCheckBox.setChecked(true);
                selectedSubPropertyTypeNames.add("Semi-Detached House");
            }
            if (item == 11) {
                bungalowHouseCheckBox.setChecked(true);
                selectedSubPropertyTypeNames.add("Bungalow House");
            }
            if (item == 12) {
                goodClassBungalowCheckBox.setChecked(true);
                selectedSubPropertyTypeNames.add("Good Class Bungalow");
            }
            if (item == 13) {
                shophouseCheckBox.setChecked(true);
                selectedSubPropertyTypeNames.add("Shophouse");
            }
            // 14 is Town House and 15 is Conservation House here and in every other table in this
            // class; a new table must use the same mapping.
            if (item == 14) {
                townHouseCheckBox.setChecked(true);
                selectedSubPropertyTypeNames.add("Town House");
            }
            if (item == 15) {
                conservationHouseCheckBox.setChecked(true);
                selectedSubPropertyTypeNames.add("Conservation House");
            }
            if (item == 16) {
                clusterHouseCheckBox.setChecked(true);
                selectedSubPropertyTypeNames.add("Cluster House");
            }
            if (item == 17) {
                landOnlyCheckBox.setChecked(true);
                selectedSubPropertyTypeNames.add("Land Only");
            }


            // Ids 18 to 22 are the condo sub-types; the sub-type name "Condo" is also used as the
            // parent name, but the two live in separate lists.
            if (item == 18) {
                condoCheckBoxSub.setChecked(true);
                selectedSubPropertyTypeNames.add("Condo");
            }
            if (item == 19) {
                walkUpCheckBox.setChecked(true);
                selectedSubPropertyTypeNames.add("Walk Up");
            }
            if (item == 20) {
                apartmentCheckBox.setChecked(true);
                selectedSubPropertyTypeNames.add("Apartment");
            }
            if (item == 21) {
                executiveCondominiumCheckBox.setChecked(true);
                selectedSubPropertyTypeNames.add("Executive Condominium");
            }
            if (item == 22) {
                serviceApartmentCheckBox.setChecked(true);
                selectedSubPropertyTypeNames.add("Service Apartment");
            }

        }
    }

    /**
     * Removes the id for a sub-type by its display name, saves, then unchecks any parent box with
     * none of its sub-type ids left; updateSubTypeButton calls it when the user unticks a
     * sub-type.
     */
    public final void removeSubPropertyType(String propertyType) {
        //remove by typed names
        switch (propertyType) {
            case "1 Room":
                // The (Integer) cast makes ArrayList.remove(Object) delete the value, not the
                // element at that index: with [3, 1] the call removes the 1 and leaves [3], where
                // remove(1) would remove the 1 at index 1 for a different reason.
                selectedSubPropertyTypes.remove((Integer) 1);
                break;
            case "2 Rooms":
                selectedSubPropertyTypes.remove((Integer) 2);
                break;
            case "3 Rooms":
                selectedSubPropertyTypes.remove((Integer) 3);
                break;
            case "4 Rooms":
                selectedSubPropertyTypes.remove((Integer) 4);
                break;
            case "5 Rooms":
                selectedSubPropertyTypes.remove((Integer) 5);
                break;
            case "Executive HDB":
                selectedSubPropertyTypes.remove((Integer) 6);
                break;
            case "Multi-Generation":
                selectedSubPropertyTypes.remove((Integer) 7);
                break;
            case "Terrace House":
                selectedSubPropertyTypes.remove((Integer) 8);
                break;
            case "Corner House":
                selectedSubPropertyTypes.remove((Integer) 9);
                break;
            case "Semi-Detached House":
                selectedSubPropertyTypes.remove((Integer) 10);
                break;
            case "Bungalow House":
                selectedSubPropertyTypes.remove((Integer) 11);
                break;
            case "Good Class Bungalow":
                selectedSubPropertyTypes.remove((Integer) 12);
                break;
            case "Shophouse":
                selectedSubPropertyTypes.remove((Integer) 13);
                break;
            case "Conservation House":
                // Conservation House is id 15 and Town House, below, is id 14.
                selectedSubPropertyTypes.remove((Integer) 15);
                break;
            case "Town House":
                selectedSubPropertyTypes.remove((Integer) 14);
                break;
            case "Cluster House":
                selectedSubPropertyTypes.remove((Integer) 16);
                break;
            case "Land Only":
                selectedSubPropertyTypes.remove((Integer) 17);
                break;
            case "Condo":
                selectedSubPropertyTypes.remove((Integer) 18);
                break;
            case "Walk Up":
                selectedSubPropertyTypes.remove((Integer) 19);
                break;
            case "Apartment":
                selectedSubPropertyTypes.remove((Integer) 20);
                break;
            case "Executive Condominium":
                selectedSubPropertyTypes.remove((Integer) 21);
                break;
            case "Service Apartment":
                selectedSubPropertyTypes.remove((Integer) 22);
                break;
            // An unknown name removes nothing, but the save and the parent checks below still run.
            default:
                break;
        }

        //save
        saveSubPropertyTypes(selectedSubPropertyTypes);

        //Remove property type if no items exist for that subtype
        boolean hdbTypeExists = false;
        // The group counts as present if any id in CategoryCodes.dayIds is still selected; the
        // loop stops at the first hit.
        for(int subId : CategoryCodes.dayIds) {
            if(selectedSubPropertyTypes.contains(subId)){
                hdbTypeExists = true;
                break;
            }
        }

        if(!hdbTypeExists) {
            // setChecked(false) on a box that is already unchecked changes nothing and fires no
            // callback; on a checked box it runs the parent branch of onCheckedChanged, which
            // either clears that group or, if it is the only parent, shows the snackbar and
            // re-checks it.
            hdbCheckBox.setChecked(false);
        }

        boolean condoTypeExists = false;
        // Same test using the ids in CategoryCodes.rangeIdsEighteen for the condo parent box.
        for(int subId : CategoryCodes.rangeIdsEighteen) {
            if(selectedSubPropertyTypes.contains(subId)){
                condoTypeExists = true;
                break;
            }
        }

        if(!condoTypeExists) {
            condoCheckBox.setChecked(false);
        }

        boolean landedTypeExists = false;
        // Same test using the ids in CategoryCodes.rangeIdsEight for the landed parent box.
        for(int subId : CategoryCodes.rangeIdsEight) {
            if(selectedSubPropertyTypes.contains(subId)){
                landedTypeExists = true;
                break;
            }
        }

        if(!landedTypeExists) {
            landedCheckBox.setChecked(false);
        }

    }

    /**
     * Hides all eleven group rows; used when the incoming params carry no property types.
     */
    public final void hideSubTypeGroups() {
        hdbGroupOne.setVisibility(View.GONE);
        hdbGroupTwo.setVisibility(View.GONE);
        hdbGroupThree.setVisibility(View.GONE);
        hdbGroupFour.setVisibility(View.GONE);

        condoGroupOne.setVisibility(View.GONE);
        condoGroupTwo.setVisibility(View.GONE);

        landedGroupOne.setVisibility(View.GONE);
        landedGroupTwo.setVisibility(View.GONE);
        landedGroupThree.setVisibility(View.GONE);
        landedGroupFour.setVisibility(View.GONE);
        landedGroupFive.setVisibility(View.GONE);
    }


    /**
     * Writes the parent ids into searchParams, storing null instead of an empty list so that an
     * empty selection sends no property type filter.
     */
    public final void savePropertyTypes(ArrayList<Integer> types) {
        //Update search parameters
        if (types.size() > 0) {
            // Passes the live field list, so the params and this activity refer to the same list
            // object.
            searchParams.setPropertyTypes(types);
        } else {
            // Zero selected types gives null, as described for savePropertyTypes.
            searchParams.setPropertyTypes(null);
        }
    }

    /**
     * Sub-type version of savePropertyTypes: a non-empty list is stored as is and an empty one
     * becomes null.
     */
    public final void saveSubPropertyTypes(ArrayList<Integer> types) {
        //Update search parameters
        if (types.size() > 0) {
            // The live selectedSubPropertyTypes list is passed here on every call in this class.
            searchParams.setSubPropertyTypes(types);
        } else {
            searchParams.setSubPropertyTypes(null);
        }
    }

    /**
     * Restyles a sub-type button for its checked state on every call, then, for user taps only,
     * adds or removes its id and name using the button's text as the key.
     */
    public final void updateSubTypeButton(boolean isChecked, CompoundButton compoundButton) {
        if (isChecked) {
            // Checked and unchecked buttons swap both background and text color, so the two
            // branches must stay paired.
            compoundButton.setBackgroundResource(ResourceIds.bg_option_selected);
            compoundButton.setTextColor(getResources().getColor(ColorRes.checkedText));
        } else {
            compoundButton.setBackgroundResource(ResourceIds.bg_option_unselected);
            compoundButton.setTextColor(getResources().getColor(ColorRes.defaultText));
        }

        //Only when the user pressed the button
        if (compoundButton.isPressed()) {
            // The visible text must exactly match a case in selectSubPropertyTypeByName and
            // removeSubPropertyType (such as "1 Room"); any other text falls through to the
            // default branch and changes no ids.
            if (isChecked) {
                // Ids and the parent are updated first, then the name is appended, so names follow
                // the order of taps.
                selectSubPropertyTypeByName(compoundButton.getText().toString());
                selectedSubPropertyTypeNames.add(compoundButton.getText().toString());
            } else {
                // removeSubPropertyType may uncheck a parent box, which runs the parent branch of
                // this listener before the name is removed on the next line.
                removeSubPropertyType(compoundButton.getText().toString());
                selectedSubPropertyTypeNames.remove(compoundButton.getText().toString());
            }
        }
    }

    /**
     * Single callback for all 25 boxes, switched by view id: parent branches show or hide group
     * rows and select or clear whole groups, while sub-type branches protect the last selection
     * and pass to updateSubTypeButton.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Ids from IdRes are compared with ==, so each box needs a distinct id.
        int btnid = compoundButton.getId();

        if (btnid == IdRes.hdbCheckBox) { //hdb
            // Keeps at least one parent: with selectedPropertyTypes [1], unchecking HDB shows the
            // snackbar and restores the tick; with [1, 3] the uncheck goes ahead and clears HDB.
            if (!isChecked && selectedPropertyTypes.size() == 1 && selectedPropertyTypes.get(0) == 1) {
                SnackbarUtils.showSnackbar(coordinatorLayout, getString(StringRes.propertyTypeRequired), null);
                // The re-check calls this listener again with isChecked true, which shows the rows
                // again; the contains(1) guard below stops the id from being added a second time.
                hdbCheckBox.setChecked(true);
            } else {
                if (isChecked) {
                    // Rows are shown for checks made in code as well as taps, which is how
                    // restored selections become visible.
                    hdbGroupOne.setVisibility(View.VISIBLE);
                    hdbGroupTwo.setVisibility(View.VISIBLE);
                    hdbGroupThree.setVisibility(View.VISIBLE);
                    hdbGroupFour.setVisibility(View.VISIBLE);

                    // Only a tap adds the parent and selects all its sub-types; checks made in
                    // code, as in restore or selectSubPropertyTypeByName, do not.
                    if (compoundButton.isPressed() && !selectedPropertyTypes.contains(1)) {
                        selectedPropertyTypeNames.add("HDB");
                        selectedPropertyTypes.add(1);
                        savePropertyTypes(selectedPropertyTypes);
                        // Must come after savePropertyTypes so that both lists are saved by the
                        // time this branch returns.
                        selectHdbSubTypes();
                    }
                } else {
                    // Hiding the rows and clearing the selection go together, so a hidden group
                    // never keeps selected sub-types.
                    hdbGroupOne.setVisibility(View.GONE);
                    hdbGroupTwo.setVisibility(View.GONE);
                    hdbGroupThree.setVisibility(View.GONE);
                    hdbGroupFour.setVisibility(View.GONE);

                    // Removes id 1 and the "HDB" name, unchecks every ticked HDB sub-type, and
                    // saves both lists.
                    clearHdbSelection();
                }
            }
        } else if (btnid == IdRes.condoCheckBox) { //condo
            // Condo guard: with selectedPropertyTypes [3], unchecking condo is refused with the
            // snackbar.
            if (!isChecked && selectedPropertyTypes.size() == 1 && selectedPropertyTypes.get(0) == 3) {
                SnackbarUtils.showSnackbar(coordinatorLayout, getString(StringRes.propertyTypeRequired), null);
                condoCheckBox.setChecked(true);
            } else {
                if (isChecked) {
                    condoGroupOne.setVisibility(View.VISIBLE);
                    condoGroupTwo.setVisibility(View.VISIBLE);

                    // As with HDB, only a tap on an unselected condo parent adds id 3 and selects
                    // all condo sub-types.
                    if (compoundButton.isPressed() && !selectedPropertyTypes.contains(3)) {
                        selectedPropertyTypeNames.add("Condo");
                        selectedPropertyTypes.add(3);
                        savePropertyTypes(selectedPropertyTypes);
                        selectCondoSubTypes();
                    }
                } else {
                    condoGroupOne.setVisibility(View.GONE);
                    condoGroupTwo.setVisibility(View.GONE);

                    clearCondoSelection();
                }
            }
        } else if (btnid == IdRes.landedCheckBox) { //landed
            // Landed guard: only when [2] is the whole list is the uncheck refused.
            if (!isChecked && selectedPropertyTypes.size() == 1 && selectedPropertyTypes.get(0) == 2) {
                SnackbarUtils.showSnackbar(coordinatorLayout, getString(StringRes.propertyTypeRequired), null);
                landedCheckBox.setChecked(true);
            } else {
                if (isChecked) {
                    landedGroupOne.setVisibility(View.VISIBLE);
                    landedGroupTwo.setVisibility(View.VISIBLE);
                    landedGroupThree.setVisibility(View.VISIBLE);
                    landedGroupFour.setVisibility(View.VISIBLE);
                    landedGroupFive.setVisibility(View.VISIBLE);

                    // Tapping the landed parent adds id 2 and then selects its ten sub-types.
                    if (compoundButton.isPressed() && !selectedPropertyTypes.contains(2)) {
                        selectedPropertyTypeNames.add("Landed");
                        selectedPropertyTypes.add(2);
                        savePropertyTypes(selectedPropertyTypes);
                        selectLandedSubTypes();
                    }
                } else {
                    landedGroupOne.setVisibility(View.GONE);
                    landedGroupTwo.setVisibility(View.GONE);
                    landedGroupThree.setVisibility(View.GONE);
                    landedGroupFour.setVisibility(View.GONE);
                    landedGroupFive.setVisibility(View.GONE);

                    clearLandedSelection();
                }
            }

        } else if (btnid == IdRes.oneRoomCheckBox) { //1 room
            // Keeps at least one sub-type: with selectedSubPropertyTypes [1], unticking "1 Room"
            // is undone without a snackbar; with [1, 2] it goes on to updateSubTypeButton and is
            // removed.
            if (!isChecked && selectedSubPropertyTypes.size() == 1 && selectedSubPropertyTypes.get(0) == 1) {
                // The re-check calls this listener again with isChecked true, so
                // updateSubTypeButton restyles the box as selected.
                compoundButton.setChecked(true);
            } else {
                // Both checks and allowed unchecks pass through here for styling and, on taps,
                // list updates.
                updateSubTypeButton(isChecked, compoundButton);
            }
        } else if (btnid == IdRes.twoRoomsCheckBox) { //2 rooms
            if (!isChecked && selectedSubPropertyTypes.size() == 1 && selectedSubPropertyTypes.get(0) == 2) {
                compoundButton.setChecked(true);
            } else {
                updateSubTypeButton(isChecked, compoundButton);
            }
        } else if (btnid == IdRes.threeRoomsCheckBox) { //3 rooms
            if (!isChecked && selectedSubPropertyTypes.size() == 1 && selectedSubPropertyTypes.get(0) == 3) {
                compoundButton.setChecked(true);
            } else {
                updateSubTypeButton(isChecked, compoundButton);
            }
        } else if (btnid == IdRes.fourRoomsCheckBox) { //4 rooms
            if (!isChecked && selectedSubPropertyTypes.size() == 1 && selectedSubPropertyTypes.get(0) == 4) {
                compoundButton.setChecked(true);
            } else {
                updateSubTypeButton(isChecked, compoundButton);
            }
        } else if (btnid == IdRes.fiveRoomsCheckBox) { //5 rooms
            if (!isChecked && selectedSubPropertyTypes.size() == 1 && selectedSubPropertyTypes.get(0) == 5) {
                compoundButton.setChecked(true);
            } else {
                updateSubTypeButton(isChecked, compoundButton);
            }
        } else if (btnid == IdRes.executiveHdbCheckBox) { //exec hdb
            if (!isChecked && selectedSubPropertyTypes.size() == 1 && selectedSubPropertyTypes.get(0) == 6) {
                compoundButton.setChecked(true);
            } else {
                updateSubTypeButton(isChecked, compoundButton);
            }
        } else if (btnid == IdRes.multiGenerationCheckBox) { //multi-gen
            if (!isChecked && selectedSubPropertyTypes.size() == 1 && selectedSubPropertyTypes.get(0) == 7) {
                compoundButton.setChecked(true);
            } else {
                updateSubTypeButton(isChecked, compoundButton);
            }
        } else if (btnid == IdRes.condoSubCheckBox) { //condo
            // The condo sub-type guard compares against id 18, not the parent id 3.
            if (!isChecked && selectedSubPropertyTypes.size() == 1 && selectedSubPropertyTypes.get(0) == 18) {
                compoundButton.setChecked(true);
            } else {
                updateSubTypeButton(isChecked, compoundButton);
            }
        } else if (btnid == IdRes.walkUpCheckBox) { //walk up
            if (!isChecked && selectedSubPropertyTypes.size() == 1 && selectedSubPropertyTypes.get(0) == 19) {
                compoundButton.setChecked(true);
            } else {
                updateSubTypeButton(isChecked, compoundButton);
            }
        } else if (btnid == IdRes.apartmentCheckBox) { //apartment
            if (!isChecked && selectedSubPropertyTypes.size() == 1 && selectedSubPropertyTypes.get(0) == 20) {
                compoundButton.setChecked(true);
            } else {
                updateSubTypeButton(isChecked, compoundButton);
            }
        } else if (btnid == IdRes.executiveCondominiumCheckBox) { //exec condo
            if (!isChecked && selectedSubPropertyTypes.size() == 1 && selectedSubPropertyTypes.get(0) == 21) {
                compoundButton.setChecked(true);
            } else {
                updateSubTypeButton(isChecked, compoundButton);
            }
        } else if (btnid == IdRes.serviceApartmentCheckBox) { //serv apart
            // Service Apartment is the highest sub-type id, 22.
            if (!isChecked && selectedSubPropertyTypes.size() == 1 && selectedSubPropertyTypes.get(0) == 22) {
                compoundButton.setChecked(true);
            } else {
                updateSubTypeButton(isChecked, compoundButton);
            }
        } else if (btnid == IdRes.terraceHouseCheckBox) { //terrace house
            // Landed sub-type guards start at id 8.
            if (!isChecked && selectedSubPropertyTypes.size() == 1 && selectedSubPropertyTypes.get(0) == 8) {
                compoundButton.setChecked(true);
            } else {
                updateSubTypeButton(isChecked, compoundButton);
            }
        } else if (btnid == IdRes.cornerHouseCheckBox) { //corner house
            if (!isChecked && selectedSubPropertyTypes.size() == 1 && selectedSubPropertyTypes.get(0) == 9) {
                compoundButton.setChecked(true);
            } else {
                updateSubTypeButton(isChecked, compoundButton);
            }
        } else if (btnid == IdRes.semiDetachedHouseCheckBox) { //semi-detached house
            if (!isChecked && selectedSubPropertyTypes.size() == 1 && selectedSubPropertyTypes.get(0) == 10) {
                compoundButton.setChecked(true);
            } else {
                updateSubTypeButton(isChecked, compoundButton);
            }
        } else if (btnid == IdRes.bungalowHouseCheckBox) { //bungalow house
            if (!isChecked && selectedSubPropertyTypes.size() == 1 && selectedSubPropertyTypes.get(0) == 11) {
                compoundButton.setChecked(true);
            } else {
                updateSubTypeButton(isChecked, compoundButton);
            }
        } else if (btnid == IdRes.goodClassBungalowCheckBox) { //good class bungalow
            if (!isChecked && selectedSubPropertyTypes.size() == 1 && selectedSubPropertyTypes.get(0) == 12) {
                compoundButton.setChecked(true);
            } else {
                updateSubTypeButton(isChecked, compoundButton);
            }
        } else if (btnid == IdRes.shophouseCheckBox) { //shophouse
            if (!isChecked && selectedSubPropertyTypes.size() == 1 && selectedSubPropertyTypes.get(0) == 13) {
                compoundButton.setChecked(true);
            } else {
                updateSubTypeButton(isChecked, compoundButton);
            }
        } else if (btnid == IdRes.conservationHouseCheckBox) { //conservation house
            // Conservation House is guarded by id 15, matching the other tables.
            if (!isChecked && selectedSubPropertyTypes.size() == 1 && selectedSubPropertyTypes.get(0) == 15) {
                compoundButton.setChecked(true);
            } else {
                updateSubTypeButton(isChecked, compoundButton);
            }
        } else if (btnid == IdRes.townHouseCheckBox) { //town house
            // Town House is guarded by id 14.
            if (!isChecked && selectedSubPropertyTypes.size() == 1 && selectedSubPropertyTypes.get(0) == 14) {
                compoundButton.setChecked(true);
            } else {
                updateSubTypeButton(isChecked, compoundButton);
            }
        } else if (btnid == IdRes.clusterHouseCheckBox) { //cluster house
            if (!isChecked && selectedSubPropertyTypes.size() == 1 && selectedSubPropertyTypes.get(0) == 16) {
                compoundButton.setChecked(true);
            } else {
                updateSubTypeButton(isChecked, compoundButton);
            }
        } else if (btnid == IdRes.landOnlyCheckBox) { //land only
            // Land Only is id 17, the last landed id.
            if (!isChecked && selectedSubPropertyTypes.size() == 1 && selectedSubPropertyTypes.get(0) == 17) {
                compoundButton.setChecked(true);
            } else {
                updateSubTypeButton(isChecked, compoundButton);
            }
        }
    }

    /**
     * Maps a sub-type name to its id, adding it if absent, and makes sure its parent type is
     * selected too; updateSubTypeButton calls it on user ticks before appending the name.
     */
    public final void selectSubPropertyTypeByName(String propertyType) {
        //Add numbers
        switch (propertyType) {
            case "1 Room":
                // The contains guard keeps an id from being listed twice if the box is re-ticked.
                if (!selectedSubPropertyTypes.contains(1)) {
                    selectedSubPropertyTypes.add(1);
                }
                // The parent is looked up by name in selectedPropertyTypeNames; when missing, its
                // name and id are added together so the two parent lists stay in step.
                if (!selectedPropertyTypeNames.contains("HDB")) {
                    selectedPropertyTypeNames.add("HDB");
                    selectedPropertyTypes.add(1);
                    savePropertyTypes(selectedPropertyTypes);
                    // Checking the parent box runs onCheckedChanged, which shows the HDB rows;
                    // since that box is not pressed, the other HDB sub-types are not
                    // auto-selected. For example, ticking "2 Rooms" with nothing selected leaves
                    // sub-types [2] and parent types [1].
                    hdbCheckBox.setChecked(true);
                }
                break;
            case "2 Rooms":
                if (!selectedSubPropertyTypes.contains(2)) {
                    selectedSubPropertyTypes.add(2);
                }
                if (!selectedPropertyTypeNames.contains("HDB")) {
                    selectedPropertyTypeNames.add("HDB");
                    selectedPropertyTypes.add(1);
                    savePropertyTypes(selectedPropertyTypes);
                    hdbCheckBox.setChecked(true);
                }
                break;
            case "3 Rooms":
                if (!selectedSubPropertyTypes.contains(3)) {
                    selectedSubPropertyTypes.add(3);
                }
                if (!selectedPropertyTypeNames.contains("HDB")) {
                    selectedPropertyTypeNames.add("HDB");
                    selectedPropertyTypes.add(1);
                    savePropertyTypes(selectedPropertyTypes);
                    hdbCheckBox.setChecked(true);
                }
                break;
            case "4 Rooms":
                if (!selectedSubPropertyTypes.contains(4)) {
                    selectedSubPropertyTypes.add(4);
                }
                if (!selectedPropertyTypeNames.contains("HDB")) {
                    selectedPropertyTypeNames.add("HDB");
                    selectedPropertyTypes.add(1);
                    savePropertyTypes(selectedPropertyTypes);
                    hdbCheckBox.setChecked(true);
                }
                break;
            case "5 Rooms":
                if (!selectedSubPropertyTypes.contains(5)) {
                    selectedSubPropertyTypes.add(5);
                }
                if (!selectedPropertyTypeNames.contains("HDB")) {
                    selectedPropertyTypeNames.add("HDB");
                    selectedPropertyTypes.add(1);
                    savePropertyTypes(selectedPropertyTypes);
                    hdbCheckBox.setChecked(true);
                }
                break;
            case "Executive HDB":
                if (!selectedSubPropertyTypes.contains(6)) {
                    selectedSubPropertyTypes.add(6);
                }
                if (!selectedPropertyTypeNames.contains("HDB")) {
                    selectedPropertyTypeNames.add("HDB");
                    selectedPropertyTypes.add(1);
                    savePropertyTypes(selectedPropertyTypes);
                    hdbCheckBox.setChecked(true);
                }
                break;
            case "Multi-Generation":
                if (!selectedSubPropertyTypes.contains(7)) {
                    selectedSubPropertyTypes.add(7);
                }
                if (!selectedPropertyTypeNames.contains("HDB")) {
                    selectedPropertyTypeNames.add("HDB");
                    selectedPropertyTypes.add(1);
                    savePropertyTypes(selectedPropertyTypes);
                    hdbCheckBox.setChecked(true);
                }
                break;

            // "Condo" here is the sub-type name with id 18; the parent it ensures is also called
            // "Condo" but has id 3.
            case "Condo":
                if (!selectedSubPropertyTypes.contains(18)) {
                    selectedSubPropertyTypes.add(18);
                }
                if (!selectedPropertyTypeNames.contains("Condo")) {
                    selectedPropertyTypeNames.add("Condo");
                    selectedPropertyTypes.add(3);
                    savePropertyTypes(selectedPropertyTypes);
                    // Checking the condo parent in code shows its two rows without selecting the
                    // other condo sub-types.
                    condoCheckBox.setChecked(true);
                }
                break;
            case "Walk Up":
                if (!selectedSubPropertyTypes.contains(19)) {
                    selectedSubPropertyTypes.add(19);
                }
                if (!selectedPropertyTypeNames.contains("Condo")) {
                    selectedPropertyTypeNames.add("Condo");
                    selectedPropertyTypes.add(3);
                    savePropertyTypes(selectedPropertyTypes);
                    condoCheckBox.setChecked(true);
                }
                break;
            case "Apartment":
                if (!selectedSubPropertyTypes.contains(20)) {
                    selectedSubPropertyTypes.add(20);
                }
                if (!selectedPropertyTypeNames.contains("Condo")) {
                    selectedPropertyTypeNames.add("Condo");
                    selectedPropertyTypes.add(3);
                    savePropertyTypes(selectedPropertyTypes);
                    condoCheckBox.setChecked(true);
                }
                break;
            case "Executive Condominium":
                if (!selectedSubPropertyTypes.contains(21)) {
                    selectedSubPropertyTypes.add(21);
                }
                if (!selectedPropertyTypeNames.contains("Condo")) {
                    selectedPropertyTypeNames.add("Condo");
                    selectedPropertyTypes.add(3);
                    savePropertyTypes(selectedPropertyTypes);
                    condoCheckBox.setChecked(true);
                }
                break;
            case "Service Apartment":
                if (!selectedSubPropertyTypes.contains(22)) {
                    selectedSubPropertyTypes.add(22);
                }
                if (!selectedPropertyTypeNames.contains("Condo")) {
                    selectedPropertyTypeNames.add("Condo");
                    selectedPropertyTypes.add(3);
                    savePropertyTypes(selectedPropertyTypes);
                    condoCheckBox.setChecked(true);
                }
                break;

            // Landed cases add ids 8 to 17 and ensure parent id 2 under the name "Landed".
            case "Terrace House":
                if (!selectedSubPropertyTypes.contains(8)) {
                    selectedSubPropertyTypes.add(8);
                }
                if (!selectedPropertyTypeNames.contains("Landed")) {
                    selectedPropertyTypeNames.add("Landed");
                    selectedPropertyTypes.add(2);
                    savePropertyTypes(selectedPropertyTypes);
                    landedCheckBox.setChecked(true);
                }
                break;
            case "Corner House":
                if (!selectedSubPropertyTypes.contains(9)) {
                    selectedSubPropertyTypes.add(9);
                }
                if (!selectedPropertyTypeNames.contains("Landed")) {
                    selectedPropertyTypeNames.add("Landed");
                    selectedPropertyTypes.add(2);
                    savePropertyTypes(selectedPropertyTypes);
                    landedCheckBox.setChecked(true);
                }
                break;
            case "Semi-Detached House":
                if (!selectedSubPropertyTypes.contains(10)) {
                    selectedSubPropertyTypes.add(10);
                }
                if (!selectedPropertyTypeNames.contains("Landed")) {
                    selectedPropertyTypeNames.add("Landed");
                    selectedPropertyTypes.add(2);
                    savePropertyTypes(selectedPropertyTypes);
                    landedCheckBox.setChecked(true);
                }
                break;
            case "Bungalow House":
                if (!selectedSubPropertyTypes.contains(11)) {
                    selectedSubPropertyTypes.add(11);
                }
                if (!selectedPropertyTypeNames.contains("Landed")) {
                    selectedPropertyTypeNames.add("Landed");
                    selectedPropertyTypes.add(2);
                    savePropertyTypes(selectedPropertyTypes);
                    landedCheckBox.setChecked(true);
                }
                break;
            case "Good Class Bungalow":
                if (!selectedSubPropertyTypes.contains(12)) {
                    selectedSubPropertyTypes.add(12);
                }
                if (!selectedPropertyTypeNames.contains("Landed")) {
                    selectedPropertyTypeNames.add("Landed");
                    selectedPropertyTypes.add(2);
                    savePropertyTypes(selectedPropertyTypes);
                    landedCheckBox.setChecked(true);
                }
                break;
            case "Shophouse":
                if (!selectedSubPropertyTypes.contains(13)) {
                    selectedSubPropertyTypes.add(13);
                }
                if (!selectedPropertyTypeNames.contains("Landed")) {
                    selectedPropertyTypeNames.add("Landed");
                    selectedPropertyTypes.add(2);
                    savePropertyTypes(selectedPropertyTypes);
                    landedCheckBox.setChecked(true);
                }
                break;
            // Conservation House maps to 15, consistent with restoreSubPropertyTypeChecks.
            case "Conservation House":
                if (!selectedSubPropertyTypes.contains(15)) {
                    selectedSubPropertyTypes.add(15);
                }
                if (!selectedPropertyTypeNames.contains("Landed")) {
                    selectedPropertyTypeNames.add("Landed");
                    selectedPropertyTypes.add(2);
                    savePropertyTypes(selectedPropertyTypes);
                    landedCheckBox.setChecked(true);
                }
                break;
            // Town House maps to 14.
            case "Town House":
                if (!selectedSubPropertyTypes.contains(14)) {
                    selectedSubPropertyTypes.add(14);
                }
                if (!selectedPropertyTypeNames.contains("Landed")) {
                    selectedPropertyTypeNames.add("Landed");
                    selectedPropertyTypes.add(2);
                    savePropertyTypes(selectedPropertyTypes);
                    landedCheckBox.setChecked(true);
                }
                break;
            case "Cluster House":
                if (!selectedSubPropertyTypes.contains(16)) {
                    selectedSubPropertyTypes.add(16);
                }
                if (!selectedPropertyTypeNames.contains("Landed")) {
                    selectedPropertyTypeNames.add("Landed");
                    selectedPropertyTypes.add(2);
                    savePropertyTypes(selectedPropertyTypes);
                    landedCheckBox.setChecked(true);
                }
                break;
            case "Land Only":
                if (!selectedSubPropertyTypes.contains(17)) {
                    selectedSubPropertyTypes.add(17);
                }
                if (!selectedPropertyTypeNames.contains("Landed")) {
                    selectedPropertyTypeNames.add("Landed");
                    selectedPropertyTypes.add(2);
                    savePropertyTypes(selectedPropertyTypes);
                    landedCheckBox.setChecked(true);
                }
                break;
            // Unknown text adds nothing; the save after the switch still runs and rewrites the
            // unchanged list.
            default:
                break;
        }
        //save
        saveSubPropertyTypes(selectedSubPropertyTypes);
    }

    /**
     * Removes the condo parent (id 3, "Condo") and unticks and drops each condo sub-type that is
     * ticked, then saves both lists; called when the condo parent box is unchecked.
     */
    public final void clearCondoSelection() {
        //remove saved condo names
        selectedPropertyTypeNames.remove("Condo");
        // Removes by value thanks to the cast; removing it by index 3 would drop a different
        // element or throw.
        selectedPropertyTypes.remove((Integer) 3);
        //remove and uncheck
        if (condoCheckBoxSub.isChecked()) {
            // setChecked(false) runs onCheckedChanged for the sub box; as it is not pressed, the
            // listener makes no list change, so the id is removed here.
            condoCheckBoxSub.setChecked(false);
            // Only ids of boxes that are currently ticked are removed, so the test relies on box
            // states and the id list agreeing.
            selectedSubPropertyTypes.remove((Integer)18);
        }
        if (walkUpCheckBox.isChecked()) {
            walkUpCheckBox.setChecked(false);
            selectedSubPropertyTypes.remove((Integer)19);
        }
        if (apartmentCheckBox.isChecked()) {
            apartmentCheckBox.setChecked(false);
            selectedSubPropertyTypes.remove((Integer)20);
        }
        if (executiveCondominiumCheckBox.isChecked()) {
            executiveCondominiumCheckBox.setChecked(false);
            selectedSubPropertyTypes.remove((Integer)21);
        }
        if (serviceApartmentCheckBox.isChecked()) {
            serviceApartmentCheckBox.setChecked(false);
            selectedSubPropertyTypes.remove((Integer)22);
        }
        //save
        savePropertyTypes(selectedPropertyTypes);
        // Saving after all removals means an emptied list reaches searchParams once, as null.
        saveSubPropertyTypes(selectedSubPropertyTypes);
    }

    /**
     * Landed version of clearCondoSelection, removing parent id 2 and sub-type ids 8 to 17 for
     * ticked boxes.
     */
    public final void clearLandedSelection() {
        //remove saved landed names
        selectedPropertyTypeNames.remove("Landed");
        selectedPropertyTypes.remove((Integer) 2);
        //remove and uncheck
        if (terraceHouseCheckBox.isChecked()) {
            terraceHouseCheckBox.setChecked(false);
            selectedSubPropertyTypes.remove((Integer)8);
        }
        if (cornerHouseCheckBox.isChecked()) {
            cornerHouseCheckBox.setChecked(false);
            selectedSubPropertyTypes.remove((Integer)9);
        }
        if (semiDetachedHouseCheckBox.isChecked()) {
            semiDetachedHouseCheckBox.setChecked(false);
            selectedSubPropertyTypes.remove((Integer)10);
        }
        if (bungalowHouseCheckBox.isChecked()) {
            bungalowHouseCheckBox.setChecked(false);
            selectedSubPropertyTypes.remove((Integer)11);
        }
        if (goodClassBungalowCheckBox.isChecked()) {
            goodClassBungalowCheckBox.setChecked(false);
            selectedSubPropertyTypes.remove((Integer)12);
        }
        if (shophouseCheckBox.isChecked()) {
            shophouseCheckBox.setChecked(false);
            selectedSubPropertyTypes.remove((Integer)13);
        }
        // Town House removes id 14.
        if (townHouseCheckBox.isChecked()) {
            townHouseCheckBox.setChecked(false);
            selectedSubPropertyTypes.remove((Integer)14);
        }
        // Conservation House removes id 15.
        if (conservationHouseCheckBox.isChecked()) {
            conservationHouseCheckBox.setChecked(false);
            selectedSubPropertyTypes.remove((Integer)15);
        }
        if (clusterHouseCheckBox.isChecked()) {
            clusterHouseCheckBox.setChecked(false);
            selectedSubPropertyTypes.remove((Integer)16);
        }
        if (landOnlyCheckBox.isChecked()) {
            landOnlyCheckBox.setChecked(false);
            selectedSubPropertyTypes.remove((Integer)17);
        }
        //save
        savePropertyTypes(selectedPropertyTypes);
        saveSubPropertyTypes(selectedSubPropertyTypes);
    }

    /**
     * HDB version of clearCondoSelection, removing parent id 1 and sub-type ids 1 to 7 for ticked
     * boxes.
     */
    public final void clearHdbSelection() {
        //remove saved hdb names
        selectedPropertyTypeNames.remove("HDB");
        selectedPropertyTypes.remove((Integer) 1);
        //remove and uncheck
        if (oneRoomCheckBox.isChecked()) {
            oneRoomCheckBox.setChecked(false);
            // Sub-type id 1 ("1 Room") is a different value from parent id 1, which is kept in the
            // other list.
            selectedSubPropertyTypes.remove((Integer)1);
        }
        if (twoRoomsCheckBox.isChecked()) {
            twoRoomsCheckBox.setChecked(false);
            selectedSubPropertyTypes.remove((Integer)2);
        }
        if (threeRoomsCheckBox.isChecked()) {
            threeRoomsCheckBox.setChecked(false);
            selectedSubPropertyTypes.remove((Integer)3);
        }
        if (fourRoomsCheckBox.isChecked()) {
            fourRoomsCheckBox.setChecked(false);
            selectedSubPropertyTypes.remove((Integer)4);
        }
        if (fiveRoomsCheckBox.isChecked()) {
            fiveRoomsCheckBox.setChecked(false);
            selectedSubPropertyTypes.remove((Integer)5);
        }
        if (executiveHdbCheckBox.isChecked()) {
            executiveHdbCheckBox.setChecked(false);
            selectedSubPropertyTypes.remove((Integer)6);
        }
        if (multiGenerationCheckBox.isChecked()) {
            multiGenerationCheckBox.setChecked(false);
            selectedSubPropertyTypes.remove((Integer)7);
        }
        //save
        savePropertyTypes(selectedPropertyTypes);
        // Both lists are saved together, so searchParams never holds a parent without this pass
        // also updating its sub-types.
        saveSubPropertyTypes(selectedSubPropertyTypes);
    }



    /**
     * Copies the incoming parent ids into selectedPropertyTypes and checks their boxes, which
     * shows their rows through the listener; with no property types at all, every row is hidden.
     */
    public final void restoreSelectionsFromParams() {
        // Re-select previous filters list
        if (searchParams.getPropertyTypes() != null) {
            // Elements are added to the field one at a time, so selectedPropertyTypes is not the
            // params' own list at this point.
            for (int i = 0; i < searchParams.getPropertyTypes().size(); i++) {
                selectedPropertyTypes.add(searchParams.getPropertyTypes().get(i));
            }
            restorePropertyTypeChecks(selectedPropertyTypes);
        }
        else {
            // With no parent type filter, no parent box is checked, so all group rows are hidden.
            hideSubTypeGroups();
        }

    }


    /**
     * The toolbar up arrow behaves like the back key; this path sets no result here, so the edited
     * params go back only through the search card.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Writes -1 to "spk_curr_activity" when this screen pauses; any exception is printed and
     * ignored so that a preference failure does not stop the lifecycle.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            // Only the current-activity key is reset; "spk_last_activity" keeps the value written
            // in onResume.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records this screen under "spk_curr_activity" and "spk_last_activity" with the value 158
     * each time it resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            // The two writes sit in separate try blocks, so a failure writing the first key does
            // not skip the second.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", 158);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The last-activity key gets the same value as the current-activity key, but onPause
            // does not reset it.
            AppPreferences
                    .getInstance(getApplicationContext())
                    .putInt("spk_last_activity",
                            158);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
