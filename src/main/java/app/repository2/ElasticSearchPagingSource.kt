/*
 * Feeds Paging 3 with ESProject pages keyed by page number. Each load copies the base query with
 * the requested page and asks the repository for it. A failure becomes LoadResult.Error.
 */
package app.repository2

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.welsavo.models.pojo.ESProject
import com.welsavo.models.retrofit.params.ESProjectParams

class ElasticSearchPagingSource(
    private val searchQuery: ESProjectParams,
    private val repository: ElasticSearchRepository,
) : PagingSource<Int, ESProject>() {
    override fun getRefreshKey(state: PagingState<Int, ESProject>): Int? {
        // The refresh key is the page holding the anchor, worked out from its neighbours. For
        // example, prevKey 2 gives 3, and failing that, nextKey 4 gives 3.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ESProject> {
        // On the first load there is no key, so loading starts at the query's own page.current.
        val page = params.key ?: searchQuery.page.current
        val modifiedParams = searchQuery.copy(page = searchQuery.page.copy(current = page))
        return repository.getProjects(modifiedParams).fold(
            onSuccess = { results ->
                LoadResult.Page(
                    data = results,
                    prevKey = if (page == 1) null else page - 1,
                    nextKey = if (results.isEmpty() || results.size < searchQuery.page.size) null else page + 1,
                )
            },
            onFailure = { error ->
                LoadResult.Error(error)
            },
        )
    }

    companion object
}
