/*
 * Registers Koin view model definitions, kept per Android ViewModel store owner rather than as
 * app-wide singletons.
 */
package app.di

import app.auth.AuthViewModel
import com.welsavo.models.viewmodel.SearchProjectViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val ViewModelModule = module {
    viewModel<AuthViewModel> {
        AuthViewModel(
            application = get(),
            repository = get()
        )
    }
    viewModel {
        // Takes no dependencies from the container.
        SearchProjectViewModel()
    }
}
