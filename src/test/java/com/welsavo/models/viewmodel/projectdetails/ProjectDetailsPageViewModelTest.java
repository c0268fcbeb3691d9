package com.welsavo.models.viewmodel.projectdetails;

import com.welsavo.models.dto.ResponseError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api2.BackendTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The project details page's view model against the backend stand-in (the page itself is not in
 * the build yet): a project's name comes from project/v1/project/{id}, and an id the backend does
 * not know is reported as a project that no longer exists.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectDetailsPageViewModelTest extends BackendTestBase {

    @Test
    public void aMalaysianProjectIsFetchedByItsId() throws Exception {
        ProjectDetailsPageViewModel viewModel = new ProjectDetailsPageViewModel(null, "101");

        assertTrue(idleUntil(() -> viewModel.getProjectUiState().getValue() instanceof ProjectUiState.Known, 10_000));
        assertEquals("Mont Kiara Heights", ((ProjectUiState.Known) viewModel.getProjectUiState().getValue()).getName());
        assertEquals("Mont Kiara Heights", viewModel.getProjectName());
    }

    @Test
    public void aGalleryWithPhotosOnlyIsShownWithNoTourTab() throws Exception {
        ProjectDetailsPageViewModel viewModel = new ProjectDetailsPageViewModel(null, "4");

        assertTrue(idleUntil(() -> viewModel.getGalleryUiStateFlow().getValue() instanceof GalleryUiState.HasGallery, 10_000));
        GalleryUiState.HasGallery gallery = (GalleryUiState.HasGallery) viewModel.getGalleryUiStateFlow().getValue();
        assertEquals(1, gallery.getPhotos().size());
        assertNull(gallery.getSelectedTourTab());
    }

    @Test
    public void anUnknownProjectIdIsReportedAsNonExistent() throws Exception {
        ProjectDetailsPageViewModel viewModel = new ProjectDetailsPageViewModel(null, "999");

        assertTrue(idleUntil(() -> viewModel.getProjectUiState().getValue().getError() != null, 10_000));
        assertEquals(-396, ((ResponseError) viewModel.getProjectUiState().getValue().getError()).getStatusCode());
    }
}
