/*
 * Manages a list of up to four owners for the affordability calculator, each shown in one of four
 * fixed layout slots. The owners list lives in a field that outlasts the view: onCreateView
 * creates it once, then either adds two default owners or rebinds the existing ones by list index.
 * From the screen's buttons, bindOwner adds and removeOwnerAt removes. Both show or hide the
 * matching slot, update the count text and post an OwnersChangedEvent on the default EventBus.
 * Clicks on a slot or on the card post an AffordCalculatorEvent with code 1 for the host to
 * handle. List changes hold the list's monitor; nested locking from the click listeners works
 * because Java monitors are reentrant.
 */
package com.welsavo.ui.affordcal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.welsavo.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class OwnersFragment extends Fragment {
    public static final String TAG = "a";
    /**
     * A list index equals its slot number, 0 to 3. This is why the remove button takes the last
     * entry and the slot clicks use get(0) through get(3).
     */
    public ArrayList<Owner> owners;
    /**
     * False from each onCreateView until onResume runs.
     */
    public boolean resumed=false;
    public TextView ownerCountText;
    public CardView addOwnerCard;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public static OwnersFragment newInstance() {
        OwnersFragment fragment = new OwnersFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }
    /**
     * An inner, non-static class, so each instance needs an enclosing fragment, which createOwner
     * supplies. ownerId is set only when bindOwner creates the owner; later rebinding changes only
     * position and name.
     */
    public class Owner{
        public int ownerId;
        public int position;
        public String ownerName;

        public String getOwnerName() {
            return ownerName;
        }

        public int getPosition() {
            return position;
        }

        public void setOwnerId(int ownerId) {
            this.ownerId = ownerId;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public String toString() {
            return "Fields{" +
                    "ownerId=" + ownerId +
                    ", pos=" + position +
                    ", ownerName='" + ownerName + '\'' +
                    '}';
        }
    }
    /**
     * Returns null until onCreateView or setOwners supplies a list; otherwise it locks the list
     * and returns the field's current value.
     */
    public ArrayList<Owner> getOwners(){
        final ArrayList<Owner> owners = this.owners;
        if(owners!=null) {
            synchronized (owners) {
                return this.owners;
            }
        }
        return owners;
    }
    /**
     * A list set before onCreateView is rebound slot by slot when the view is built.
     */
    public void setOwners(ArrayList<Owner> owners){
        this.owners = owners;
    }
    public Owner createOwner(){
        final Owner owner = new Owner();
        return owner;
    }
    // action: 1 = owner added, 2 = owner removed
    public static class OwnersChangedEvent{
        public int action;
        public Owner owner;
        public OwnersChangedEvent(int action, Owner owner){
            this.action = action;
            this.owner = owner;
        }
        public int getAction() {
            return action;
        }
        public Owner getOwner() {
            return owner;
        }

        @Override
        public String toString() {
            return "OwnersChangedEvent{" +
                    "action=" + action +
                    ", owner=" + owner +
                    '}';
        }
    }
    public LinearLayout ownerSlotOne,
            ownerSlotTwo,
            ownerSlotThree,
            ownerSlotFour;
    public TextView ownerLabelOne,
            ownerLabelTwo,
            ownerLabelThree,
            ownerLabelFour;
    public TextView addOwnerText, removeOwnerText;
    /**
     * Must run before bindOwner or removeOwnerAt, which use these slot and label views.
     */
    public final void bindViews(View view){
        ownerSlotOne = view.findViewById(R.id.owner_one_layout);
        ownerSlotTwo = view.findViewById(R.id.owner_two_layout);
        ownerSlotThree = view.findViewById(R.id.owner_three_layout);
        ownerSlotFour = view.findViewById(R.id.owner_four_layout);
        ownerLabelOne = view.findViewById(R.id.owner_one_label);
        ownerLabelTwo = view.findViewById(R.id.owner_two_label);
        ownerLabelThree = view.findViewById(R.id.owner_three_label);
        ownerLabelFour = view.findViewById(R.id.owner_four_label);
    }
    /**
     * Adds an owner when owner is null, or redisplays an existing one, at slot index. A new owner
     * gets ownerId and position equal to index and is appended, so index should equal the list
     * size. Its name is copied from the slot label's current text. Each call within the bound
     * posts action 1, rebinds included. Example: with two owners, the add button calls
     * bindOwner(null, 2), which shows slot three, appends the owner and sets the count to 3. With
     * four owners, index 4 only shows the maximum-owners toast.
     */
    public final void bindOwner(Owner owner, int index) {
        synchronized (owners) {
            if (index < 4) {
                if (owner == null) {
                    owner = new Owner();
                    owner.setOwnerId(index);
                    owners.add(owner);
                }
                owner.setPosition(index);
                switch (index) {
                    case 3:
                        ownerSlotFour.setVisibility(View.VISIBLE);
                        owner.setOwnerName(ownerLabelFour.getText().toString());
                        break;
                    case 2:
                        ownerSlotThree.setVisibility(View.VISIBLE);
                        owner.setOwnerName(ownerLabelThree.getText().toString());
                        break;
                    case 1:
                        ownerSlotTwo.setVisibility(View.VISIBLE);
                        owner.setOwnerName(ownerLabelTwo.getText().toString());
                        break;
                    case 0:
                        ownerSlotOne.setVisibility(View.VISIBLE);
                        owner.setOwnerName(ownerLabelOne.getText().toString());
                        break;
                }
                EventBus.getDefault().post(new OwnersChangedEvent(1, owner));
                ownerCountText.setText(owners.size()+"");
            } else {
                Toast.makeText(getContext(), getString(com.welsavo.R.string.error_max_ownership), Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Refuses to go below one owner and shows a toast instead. Otherwise it hides the slot for
     * index, removes that list entry and posts action 2 with the removed owner. Example: with
     * three owners, the remove button calls removeOwnerAt(2), which hides slot three and leaves a
     * count of 2.
     */
    public final void removeOwnerAt(int index){
        synchronized (owners) {
            if(owners.size()==1){
                Toast.makeText(getContext(), getString(com.welsavo.R.string.min_owner_required), Toast.LENGTH_SHORT).show();
                return;
            }
            switch (index) {
                case 3:
                    ownerSlotFour.setVisibility(View.GONE);
                    break;
                case 2:
                    ownerSlotThree.setVisibility(View.GONE);
                    break;
                case 1:
                    ownerSlotTwo.setVisibility(View.GONE);
                    break;
                case 0:
                    ownerSlotOne.setVisibility(View.GONE);
                    break;
            }
            EventBus.getDefault().post(new OwnersChangedEvent(2, owners.remove(index)));
            ownerCountText.setText(owners.size()+"");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        resumed=false;
        // Created only once, so owners added earlier reappear when the view is rebuilt.
        if(owners==null){
            owners = new ArrayList<>();
        }
        final View view = inflater.inflate(R.layout.fragment_affordability_cal_owners, container, false);
        bindViews(view);

        // All slots start hidden; bindOwner reveals only the ones that have an owner.
        ownerSlotOne.setVisibility(View.GONE);
        ownerSlotTwo.setVisibility(View.GONE);
        ownerSlotThree.setVisibility(View.GONE);
        ownerSlotFour.setVisibility(View.GONE);

        removeOwnerText = view.findViewById(R.id.remove_owner_text);
        ownerCountText = view.findViewById(R.id.owner_count_text);
        addOwnerText = view.findViewById(R.id.add_owner_text);

        // Placeholder until bindOwner, which overwrites it with the list size after each add.
        ownerCountText.setText(0+"");
        synchronized (owners){
            // A new screen starts with two default owners, each producing an add event; otherwise
            // each stored owner is rebound at its own list index.
            if(owners.size()==0) {
                bindOwner(null, 0);
                bindOwner(null, 1);
            }else{
                for(int i=0; i<owners.size(); i++){
                    bindOwner(owners.get(i), i);
                }
            }

        }

        addOwnerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                synchronized (owners) {
                    // Using the list size as the index appends the owner at the next free slot.
                    bindOwner(null, owners.size());
                }

            }
        });
        removeOwnerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                synchronized (owners) {
                    removeOwnerAt(owners.size() - 1);
                }
            }
        });
        // Slot clicks post code 1 with proceedToResult false, carrying the owner at that slot's
        // list index as the buying person.
        ownerSlotOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AffordCalculatorActivity.AffordCalculatorEvent event = new AffordCalculatorActivity.AffordCalculatorEvent(1, TAG);
                event.setProceedToResult(false);
                event.setBuyingPerson(owners.get(0));
                EventBus.getDefault().post(event);
            }
        });
        ownerSlotTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AffordCalculatorActivity.AffordCalculatorEvent event = new AffordCalculatorActivity.AffordCalculatorEvent(1, TAG);
                event.setProceedToResult(false);
                event.setBuyingPerson(owners.get(1));
                EventBus.getDefault().post(event);
            }
        });
        ownerSlotThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AffordCalculatorActivity.AffordCalculatorEvent event = new AffordCalculatorActivity.AffordCalculatorEvent(1, TAG);
                event.setProceedToResult(false);
                event.setBuyingPerson(owners.get(2));
                EventBus.getDefault().post(event);
            }
        });
        ownerSlotFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit owner details
                AffordCalculatorActivity.AffordCalculatorEvent event = new AffordCalculatorActivity.AffordCalculatorEvent(1, TAG);
                event.setProceedToResult(false);
                event.setBuyingPerson(owners.get(3));
                EventBus.getDefault().post(event);
            }
        });
        addOwnerCard = view.findViewById(R.id.add_owner_card);
        // Posts code 1 with proceedToResult true and no buying person set.
        addOwnerCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AffordCalculatorActivity.AffordCalculatorEvent event = new AffordCalculatorActivity.AffordCalculatorEvent(1, TAG);
                event.setProceedToResult(true);
                EventBus.getDefault().post(event);
            }
        });
        return view;
    }
    @Override
    public void onResume() {
        resumed = true;
        super.onResume();
    }
}
