/*
 * Single-method callback that receives a screen id, an action id and string data.
 */
package projectdetails

interface ProjectActionListener {
    fun onAction(screenId: String, actionId: String, data: String)
}
