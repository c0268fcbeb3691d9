/*
 * Runs the Singapore project search with a filter object and compares the returned project names.
 * An empty filter must yield the country's four projects, and one property type must narrow them
 * to a single one.
 */
package api2;

import com.google.gson.JsonObject;
import com.welsavo.models.pojo.ListObject;
import com.welsavo.models.pojo.ProjectsFilterSortParams;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The project search that ProjectsDataSource pages through, with the filters screen's params. */
@RunWith(RobolectricTestRunner.class)
public class ProjectApiTest extends BackendTestBase {

    /**
     * Fetches page 0 with no token, reading each result's name from the untyped JSON object it
     * carries.
     */
    private List<String> names(ProjectsFilterSortParams params) {
        List<String> names = new ArrayList<>();
        for (ListObject o : ProjectApi.Companion.searchProjects(new WeakReference<>(context), null, "SGP", params, 0)
                .blockingFirst().get_data().getList()) {
            names.add(((JsonObject) o.getObj()).get("name").getAsString());
        }
        return names;
    }

    @Test
    public void aPropertyTypeNarrowsTheCountrysProjects() {
        ProjectsFilterSortParams params = new ProjectsFilterSortParams();
        assertEquals(4, names(params).size());
        ArrayList<Integer> landed = new ArrayList<>();
        landed.add(2);
        // The same params object is reused, so the property type is the only difference between
        // the two searches.
        params.setPropertyTypes(landed);
        assertEquals(List.of("Toa Payoh Terrace"), names(params));
    }
}
