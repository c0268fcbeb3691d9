package app.repository2

import com.welsavo.models.domain.Developer
import com.welsavo.models.domain.Facility
import com.welsavo.models.domain.Gallery
import com.welsavo.models.domain.Highlight
import com.welsavo.models.domain.Infrastructure
import com.welsavo.models.domain.Location
import com.welsavo.models.domain.Project
import com.welsavo.models.domain.SiteMap
import com.welsavo.models.domain.Unit
import java.math.BigDecimal
import kotlinx.coroutines.flow.g_2
import q4.a1_2
import sv.c0_2
import sv.s_2

interface ProjectRepository2 {

    suspend fun getProject2(projectId: String): s_2<Project>

    suspend fun getProjectGalleries(projectId: String): s_2<Gallery>

    suspend fun getProjectHighlights(projectId: String): s_2<List<Highlight>>

    suspend fun getProjectDevelopers(projectId: String): s_2<List<Developer>>

    /**
     * Every filter defaults to null, so a caller may pass only projectId.
     */
    suspend fun getProjectUnitTypes(
        projectId: String,
        bedrooms: Int? = null,
        minimumPrice: BigDecimal? = null,
        maximumPrice: BigDecimal? = null,
    ): s_2<List<Unit>>

    suspend fun getProjectSiteMaps(projectId: String): s_2<List<SiteMap>>

    suspend fun getProjectFacilities(projectId: String): s_2<List<Facility>>

    /**
     * type and radius are nullable but have no default and must be passed explicitly. page alone
     * defaults to null.
     */
    suspend fun getInfrastructures(
        location: Location,
        type: Infrastructure.Type?,
        radius: Int?,
        page: Int? = null,
    ): s_2<List<Infrastructure>>

    /**
     * marketingUrl may be null, while formSubmissionUrl is always required.
     */
    suspend fun submitEnquiry(
        name: String,
        email: String,
        mobile: String,
        projectName: String,
        projectUID: String,
        marketingUrl: String?,
        formSubmissionUrl: String,
    ): s_2<c0_2>

    /**
     * Unlike getInfrastructures, this takes no page argument. It returns a stream instead of a
     * single result.
     */
    suspend fun observeInfrastructures(
        location: Location,
        type: Infrastructure.Type?,
        radius: Int?
    ): g_2<a1_2<Infrastructure>>

}
