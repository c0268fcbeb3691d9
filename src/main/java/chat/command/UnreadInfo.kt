/*
 * Holds a command's whole JSON; BaseCommand creates one only when "unread_cnt" is present.
 */
package chat.command

import com.google.gson.JsonObject
import command.Command

class UnreadInfo(val json: JsonObject) : Command
