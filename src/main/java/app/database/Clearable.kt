package app.database

/** A store that can be emptied (the DAOs, app.channel.BaseDataSource). */
interface Clearable {
    fun clear()
}
