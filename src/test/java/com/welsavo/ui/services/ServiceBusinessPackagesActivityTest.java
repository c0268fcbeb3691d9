package com.welsavo.ui.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.resources.IdRes;

import com.welsavo.models.pojo.BusinessPackage;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A package group's screen: the group's name and description over the list of its packages. */
@RunWith(RobolectricTestRunner.class)
public class ServiceBusinessPackagesActivityTest {

    private static BusinessPackage pkg(String uid, String name, String description) {
        BusinessPackage p = new BusinessPackage();
        p.set_uid(uid);
        p.setName(name);
        p.setDescription(description);
        return p;
    }

    @Test
    public void showsGroupAndListsItsPackages() {
        ArrayList<BusinessPackage> packages = new ArrayList<>();
        packages.add(pkg("p1", "Cleaning", "Home cleaning"));
        packages.add(pkg("p2", "Moving", "Movers"));
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ServiceBusinessPackagesActivity.class);
        intent.putExtra("intent_xtra_business_package", pkg("g1", "Home services", "For your home"));
        intent.putParcelableArrayListExtra("intent_xtra_business_packages", packages);

        ServiceBusinessPackagesActivity activity =
                Robolectric.buildActivity(ServiceBusinessPackagesActivity.class, intent).setup().get();

        assertFalse(activity.isFinishing());
        assertEquals("Home services", ((TextView) activity.findViewById(IdRes.businessPackagesTitle)).getText().toString());
        assertEquals("For your home", ((TextView) activity.findViewById(IdRes.businessPackagesDescription)).getText().toString());
        RecyclerView list = activity.findViewById(IdRes.businessPackagesList);
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView firstName = list.getChildAt(0).findViewById(IdRes.servicePackageName);
        assertEquals("Cleaning", firstName.getText().toString());
    }
}
