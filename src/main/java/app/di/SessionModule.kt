/*
 * Registers one shared UserRealmDao, created on first request.
 */
package app.di

import org.koin.dsl.module
import app.realm.UserRealmDao

val SessionModule = module {
    single<UserRealmDao> { UserRealmDao() }
}
