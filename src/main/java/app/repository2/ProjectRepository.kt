package app.repository2

import io.reactivex.disposables.CompositeDisposable

/**
 * The new-launch projects' repository that the view models build over their disposables
 * (HomeMYViewModel keeps one and calls none of it yet). Written from its callers: the first
 * commit names the class but holds no file of it.
 */
class ProjectRepository(val compositeDisposable: CompositeDisposable?)
