/*
 * Inflates the update-mobile-number layout through DataBindingUtil and checks what the generated
 * binding exposes. It checks the binding's class and that each bound field is the same view found
 * by id. It checks that the included layout gets its own binding nested in the row that holds it.
 * It also checks that pending bindings are cleared by a single execute.
 */
package app.binding;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.test.core.app.ApplicationProvider;

import com.welsavo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Inflates the update-mobile-number screen as UpdateMobileNumberActivity does (through
 * DataBindingUtil and the mappers), with the country-code layout included.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {

    @Test
    public void inflateBindsViewsAndIncludedCountryCode() {
        // The manifest's application theme, which activities get.
        Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(),
                R.style.Theme_MaterialComponents_Light_NoActionBar);
        ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.activity_update_mobile_number, null, false);

        assertTrue(inflated instanceof DetailFormBinding);
        CollapsingScreenBinding binding = (CollapsingScreenBinding) inflated;
        View root = binding.getRoot();
        // getBinding on the root returning the same object shows that the binding is attached to
        // its root view.
        assertSame(binding, DataBindingUtil.getBinding(root));
        assertSame(root.findViewById(R.id.phoneEditText), binding.searchInput);
        assertSame(root.findViewById(R.id.actionButton), binding.actionButton);
        assertSame(root.findViewById(R.id.toolbar), binding.toolbar);

        // The include is bound by the mapper to TextPanelBinding, inside the tagged row.
        TextPanelBinding country = (TextPanelBinding) binding.includedLayout;
        assertSame(binding.bottomLayout, country.getRoot().getParent());
        // The row's tag is expected to be null after binding, since data binding clears the tags
        // it used to locate views.
        assertNull(binding.bottomLayout.getTag());
        assertSame(country.getRoot().findViewById(R.id.iconViewId), country.iconView);
        assertSame(country.getRoot().findViewById(R.id.valueTextId), country.valueText);
        assertSame(country.getRoot().findViewById(R.id.panelLabelTextId), country.labelText);

        // A fresh binding has pending bindings until executePendingBindings runs. Afterwards
        // neither the outer binding nor the included one has any left.
        assertTrue(binding.hasPendingBindings());
        binding.executePendingBindings();
        assertFalse(binding.hasPendingBindings());
        assertFalse(country.hasPendingBindings());
    }
}
