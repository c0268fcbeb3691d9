/*
 * Declares suspend operations that load parts of a project by projectId, look up infrastructure
 * around a Location, and submit an enquiry. The one-shot calls wrap their outcome in Kotlin's
 * Result. observeInfrastructures instead returns a Flow of PagingData for the same kind of lookup.
 */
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
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

interface ProjectDetailsRepository {

    suspend fun getProject(projectId: String): Result<Project>

    suspend fun getProjectGalleries(projectId: String): Result<Gallery>

    suspend fun getProjectHighlights(projectId: String): Result<List<Highlight>>

    suspend fun getProjectDevelopers(projectId: String): Result<List<Developer>>

    /**
     * The bedroom count and both price bounds default to null, so a caller may pass only
     * projectId.
     */
    suspend fun getProjectUnitTypes(
        projectId: String,
        bedrooms: Int? = null,
        minimumPrice: BigDecimal? = null,
        maximumPrice: BigDecimal? = null,
    ): Result<List<Unit>>

    suspend fun getProjectSiteMaps(projectId: String): Result<List<SiteMap>>

    suspend fun getProjectFacilities(projectId: String): Result<List<Facility>>

    /**
     * page defaults to null, but type and radius have no defaults and must be given, even if as
     * null.
     */
    suspend fun getInfrastructures(
        location: Location,
        type: Infrastructure.Type?,
        radius: Int?,
        page: Int? = null,
    ): Result<List<Infrastructure>>

    /**
     * kotlin.Unit is written out in full because the imported domain Unit would otherwise be used.
     * marketingUrl is the only optional argument here.
     */
    suspend fun submitEnquiry(
        name: String,
        email: String,
        mobile: String,
        projectName: String,
        projectUID: String,
        marketingUrl: String?,
        formSubmissionUrl: String,
    ): Result<kotlin.Unit>

    /**
     * Unlike getInfrastructures it takes no page argument, since pages are delivered through the
     * PagingData stream.
     */
    suspend fun observeInfrastructures(
        location: Location,
        type: Infrastructure.Type?,
        radius: Int?
    ): Flow<PagingData<Infrastructure>>

}
