/*
 * Exercises ProjectGalleryViewModel's tabs and photo filtering. Three photos with overlapping
 * category sets and one virtual tour are passed in, and the starting tab is Interior. The test
 * then checks four things: the tabs offered, the photos that tab shows, that choosing a tab that
 * is not offered leaves the selection unchanged, and that the all-photos tab brings every photo
 * back.
 */
package com.welsavo.models.viewmodel.projectdetails;

import com.welsavo.models.domain.Gallery;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The gallery screen's tabs: one per photo category, and the photos each tab shows. */
@RunWith(RobolectricTestRunner.class)
public class ProjectGalleryViewModelTest {

    /**
     * The photo's URL is derived from its title, and its categories go into a HashSet, so
     * duplicate categories collapse into one.
     */
    private static Gallery.Photo photo(String title, String... categories) {
        return new Gallery.Photo(title, "https://example.test/" + title, new HashSet<>(Arrays.asList(categories)));
    }

    @Test
    public void categoryTabsFilterThePhotosAndTabsNotOfferedAreIgnored() {
        Gallery.Photo pool = photo("pool", "Facilities");
        Gallery.Photo lobby = photo("lobby", "Interior", "Facilities");
        Gallery.Photo room = photo("room", "Interior");
        List<Gallery.VirtualTour> tours = Collections.singletonList(
                new Gallery.VirtualTour("Show unit", "3D walk", "https://example.test/tour", "https://example.test/t.jpg"));
        ProjectGalleryViewModel viewModel = new ProjectGalleryViewModel(new PhotoCategoryTab("Interior"),
                true, Arrays.asList(pool, lobby, room), false, Collections.emptyList(), true, tours);

        GalleryViewUiState state = viewModel.getGalleryUiState().getValue();
        // Only the Facilities and Interior categories occur among the photos, so exactly those two
        // category tabs appear between All and the tour tab; no Videos tab is offered.
        assertEquals(Arrays.asList(AllPhotoTab.INSTANCE, new PhotoCategoryTab("Facilities"),
                new PhotoCategoryTab("Interior"), VirtualTourTab.INSTANCE), state.getTabs());
        // lobby carries both categories, so it shows under Interior along with room, in the order
        // the photos were passed; pool is filtered out.
        assertEquals(Arrays.asList(lobby, room), state.getPhotos());
        assertEquals(tours, state.getVirtualTour());

        // Videos are hidden here, so their tab is not offered and changes nothing.
        viewModel.onTabSelected(VideosTab.INSTANCE);
        assertEquals(new PhotoCategoryTab("Interior"), viewModel.getGalleryUiState().getValue().getSelectedTab());

        viewModel.onTabSelected(AllPhotoTab.INSTANCE);
        // The all-photos tab shows every photo in its input order.
        assertEquals(Arrays.asList(pool, lobby, room), viewModel.getGalleryUiState().getValue().getPhotos());
    }
}
