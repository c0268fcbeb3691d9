/*
 * Process-wide logging facade: logging calls funnel, through layers of tagged, default and
 * short-named shortcuts, into dispatch, which drops entries below minLevel and hands the rest to
 * each registered LogWriter. When enabled is set, dispatch prefixes each message with a timestamp
 * and the calling class, method and line, found by walking the current stack past Logger's own
 * frames. Throwables are first turned into stack-trace text by throwableToString. Formatted
 * variants call String.format only after the level check passes.
 */
package app.log

import android.util.Log
import app.core3.isRunSynchronously
import java.io.PrintWriter
import java.io.StringWriter
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

object Logger {
    /**
     * Every dispatched entry goes to each writer in insertion order; the init block adds the
     * Logcat writer, and callers may add more.
     */
    val writers: MutableCollection<LogWriter> = ArrayList()
    val defaultTag : LogCategory = LogCategory.DEFAULT
    /**
     * Entries whose level order is below this are dropped. The setter stores VERBOSE in place of
     * INTERNAL, so minLevel's order is never 0 and INTERNAL entries never pass isLoggable; NONE
     * (Int.MAX_VALUE) lets only NONE entries through.
     */
    var minLevel : LogLevel = LogLevel.WARN
        set(value) {
            field = when (value) {
                LogLevel.INTERNAL -> LogLevel.VERBOSE
                else -> value
            }
        }
        /**
         * Maps through fromExternalLevel and then the setter, so only VERBOSE through NONE can
         * result here.
         */
        fun setMinLevelFromExternal(value: app.sendbird.main.LogLevel) {
            minLevel = LogLevel.fromExternalLevel(value)
        }
    val loggerClassNames = setOf(Logger::class.java.name)  //class names skipped when looking up the caller in the stack.
    /**
     * When true, dispatch prefixes every message with caller info from getCallerInfo; the level
     * filter applies either way.
     */
    var enabled = true
    /**
     * SimpleDateFormat keeps mutable state, so formatCallerInfo locks on it before formatting.
     */
    val timeFormat : SimpleDateFormat = SimpleDateFormat("HH:mm:ss.SSS", Locale.US)

    //this init block is executed when Logger is first accessed upon creating the singleton
    //Use the android platform for writing out the log.
    init {
        writers.add(LogcatWriter())
    }
    
    fun getCallerInfo() : String {
        // The current thread's trace lists getStackTrace and Logger's own frames above the code
        // that called Logger; null from formatCallerInfo becomes an empty prefix.
        return formatCallerInfo(Thread.currentThread().stackTrace) ?: ""
    }

    fun formatCallerInfo(stacks: Array<StackTraceElement>) : String? {
        val myFullName = Logger::class.java.name
        var foundCaller = false        
        var stack : StackTraceElement? = null
        
        // Frames before the first one whose class name equals Logger's (ignoring case) are
        // skipped; after it, frames whose class name starts with Logger's name or is in
        // loggerClassNames are skipped too, and the first other frame is taken as the caller.
        outer@
        for (elem  in stacks) {
            val cc = elem.className
            if (cc.equals(myFullName, ignoreCase = true)) {
                foundCaller = true
            }
            if (!foundCaller) continue
            when {
                cc.startsWith(myFullName) -> {
                    //we are in a nested logging class of the logger class; we keep going to fwd the trace up.
                    continue
                }
                this.loggerClassNames.contains(cc) -> {
                    //this is one of the logger's own classes; we keep going.
                    continue
                }
                else -> {
                    stack = elem
                    break@outer
                }
            }
        }
        // No Logger frame, or only logger frames after it, gives null.
        if (null == stack) return null
        val cls = stack.className.split(".")
        val fn = stack.methodName
        val ln = stack.lineNumber
        val ts = synchronized(this.timeFormat) { this.timeFormat.format(System.currentTimeMillis()) }
        return "[" + ts +" " + cls[cls.size -1] + ":" + fn + "():" + ln.toString() + "]"
    }

    fun throwableToString(tr: Throwable?): String {
        return if (null == tr) "" else {
            // isRunSynchronously chooses between the platform Log helper and the local cause-chain
            // walk below.
            if (! isRunSynchronously) {
                Log.getStackTraceString(tr)
            } else {
                printStackTraceToString(tr)
            }
        }
    }
    
    private fun printStackTraceToString(tr: Throwable): String {
        // We need to check the type of the exception and find out if we
        // should suppress this. We don't want to print the stack-trace
        // for exceptions that arises from connectivity problems.
        var suppress = false
        // Walks the whole cause chain, so an UnknownHostException wrapped at any depth still
        // yields an empty string instead of a trace.
        var t: Throwable? = tr
        while (t != null) {
            if (t is UnknownHostException) {
                suppress = true
                break
            }
            t = t.cause
        }
        if (suppress) {
            return ""
        }
        // printStackTrace writes into the PrintWriter, and flushing before toString makes sure all
        // of it reaches the StringWriter.
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        tr.printStackTrace(pw)
        pw.flush()
        return sw.toString()
    }

    
    fun isLoggable(level: LogLevel): Boolean {
        // Compares declaration orders: with minLevel WARN (5), ERROR (6) passes and INFO (4) does
        // not.
        return (level.order >= minLevel.order)
    }
    
    fun dispatch(tag: String, level: LogLevel, msg: String?) {
        if (!isLoggable(level)) return
        this.writers.forEach {
            // Each writer gets its own message, built from scratch: a null msg becomes empty, and
            // getCallerInfo runs once per writer, so each prefix has its own timestamp.
            var finalmsg = ""
            msg?.let {
                finalmsg = it
            }
            if (enabled) {
                finalmsg = getCallerInfo() + " " + finalmsg
            }
            it.write(level, tag, finalmsg)
        }
    }
    
    //takes the lowest level of all loggable entries and logs only that one.
    fun logLowestPriority(tag: LogCategory, vararg logs: Pair<out LogLevel, String>) {
        // Example with minLevel WARN: (DEBUG,a), (ERROR,b), (WARN,c) leaves ERROR and WARN
        // eligible; WARN's order 5 beats 6, so only c is dispatched, at WARN. Ties keep the
        // earlier entry because the comparison is strict, and no eligible entry means nothing is
        // logged.
        val eligible = ArrayList<Pair<out LogLevel, String>>()
        
        for (entry in logs) {
            if (this.isLoggable(entry.first)) {
                eligible.add(entry)
            }
        }
        val iter = eligible.iterator()
        var retention = if (iter.hasNext()) iter.next() else null
        if (retention != null) {
            if (iter.hasNext()) {
                var min = retention.first.order
                do {
                    val elem = iter.next()
                    if (min > elem.first.order) {
                        retention = elem
                        min = elem.first.order
                    }
                } while (iter.hasNext())
            }
        }
        retention?.let {
            this.dispatch(tag.tag(), it.first, it.second)
        }
    }

    @JvmStatic fun internalDefault(s: String)                       = this.internalTagged(this.defaultTag, s)
    @JvmStatic fun warnDefault(s: String?)                          = this.warnTagged(this.defaultTag, s)
    @JvmStatic fun warnThrowableDefault(throwable: Throwable?)      = this.warnThrowableTagged(this.defaultTag, throwable)

    
    @JvmStatic fun internalTagged(tag: LogCategory, s: String)      {if (isLoggable(LogLevel.INTERNAL)) this.dispatch(tag.tag(), LogLevel.INTERNAL, s)}
    @JvmStatic fun infoTagged(tag: LogCategory, s: String ?)        {this.info(tag.tag(), s)}
    @JvmStatic fun warnTagged(tag: LogCategory, s: String ?)        {this.warn(tag.tag(), s)}
    @JvmStatic fun warnThrowableTagged(tag: LogCategory, throwable: Throwable?){this.warnThrowable(tag.tag(), throwable)}
    @JvmStatic fun errorTagged(tag: LogCategory, s: String?)        {this.error(tag.tag(), s)}
    @JvmStatic fun errorThrowableTagged(tag: LogCategory, throwable: Throwable?) {this.errorThrowable(tag.tag(), throwable)}
    @JvmStatic fun debugTagged(tag: LogCategory, s: String?)        {this.debug(tag.tag(), s)}
    @JvmStatic fun debugWithThrowableTagged(tag: LogCategory, s: String?, throwable: Throwable?)
                                                                    {this.debugWithThrowable(tag.tag(), s, throwable)}
    @JvmStatic fun debugThrowableTagged(tag: LogCategory, throwable: Throwable?){this.debugThrowable(tag.tag(), throwable)}
    fun devfTagged(tag: LogCategory, format: String, vararg args: Any?)  {this.devf(tag.tag(), format, *args)}
    @JvmStatic fun devThrowableTagged(tag: LogCategory, throwable: Throwable?) {this.devThrowable(tag.tag(), throwable)}
    fun verbosefTagged(tag: LogCategory, format: String, vararg args: Any?) {this.verbosef(tag.tag(), format, *args)}
    
    
    fun verbosef(tag: String, format: String, vararg args: Any?) {
        val level = LogLevel.VERBOSE
        if (!isLoggable(level)) return
        // Formatting happens only with arguments, so a format like 100% with no args is dispatched
        // as written rather than passed to String.format.
        var message = format
        if (args.isNotEmpty()) {
            message = String.format(format, *args)
        }
        this.dispatch(tag, level, message)
    }
    
    fun devf(tag: String, format: String, vararg args: Any?) {
        val level = LogLevel.DEV
        // Same shape as verbosef at DEV level; the early isLoggable return skips the String.format
        // cost for filtered entries.
        if (!isLoggable(level)) return
        var message = format
        if (args.isNotEmpty()) {
            message = String.format(format, *args)
        }
        this.dispatch(tag, level, message)
    }
    @JvmStatic fun devThrowable(tag: String, throwable: Throwable?) {
        // The trace text is passed as the format with no args, so it is never run through
        // String.format.
        this.devf(tag, throwableToString(throwable))
    }

    @JvmStatic fun debug(tag: String, s: String?)  {this.dispatch(tag, LogLevel.DEBUG, s)}
    @JvmStatic fun debugWithThrowable(tag: String, s: String?, throwable: Throwable?)  {
        // String concatenation turns a null s into the text null before the newline and trace.
        debug(tag, s + "\n" + throwableToString(throwable))
    }
    @JvmStatic fun debugThrowable(tag: String, throwable: Throwable?)  {this.debug(tag, throwableToString(throwable))}
    @JvmStatic fun debugf(tag: String, format: String?, vararg args: Any?) {
        val level = LogLevel.DEBUG;
        if (!isLoggable(level)) return
        var message = format
        if (args.isNotEmpty()) {
            // A null format stays null, and dispatch then logs an empty message.
            message = format?.let { String.format(it, *args) }
        }
        this.dispatch(tag, level, message)
    }

    @JvmStatic fun info(tag: String, s: String?)   {this.dispatch(tag, LogLevel.INFO, s)}
    @JvmStatic fun infof(tag: String, format: String?, vararg args: Any?) {
        val level = LogLevel.INFO;
        if (!isLoggable(level)) return
        var message = format
        if (args.isNotEmpty()) {
            message = format?.let { String.format(it, *args) }
        }
        this.dispatch(tag, level, message)
    }
        
    @JvmStatic fun warn(tag: String, s: String?)   {this.dispatch(tag, LogLevel.WARN, s)}
    @JvmStatic fun warnf(tag: String, format: String?, vararg args: Any?) {
        val level = LogLevel.WARN;
        if (!isLoggable(level)) return
        // Unlike verbosef, devf, debugf and infof, warnf formats even with no args, so a % in the
        // text is interpreted.
        val message = format?.let { String.format(it, *args) }
        this.dispatch(tag, level, message)
    }
    @JvmStatic fun warnThrowable(tag: String, throwable: Throwable?) {
        this.warn(tag, throwableToString(throwable))
    }
    @JvmStatic fun error(tag: String, s: String?)   {this.dispatch(tag, LogLevel.ERROR, s)}
    @JvmStatic fun errorThrowable(tag: String, throwable: Throwable?) {
        this.error(tag, throwableToString(throwable))
    }
    
    /* Shortcuts that log with the default tag, or with the tag of a LogCategory. */
    @JvmStatic fun infofDefault(format: String?, vararg args: Any?)            = this.infofTagged(this.defaultTag, format, *args)
    @JvmStatic fun warnfDefault(format: String?, vararg args: Any?)            = this.warnfTagged(this.defaultTag, format, *args)
    @JvmStatic fun verbosefDefault(format: String, vararg args: Any?)          = this.verbosefTagged(this.defaultTag, format, *args)
    @JvmStatic fun debugDefault(s: String?)                                    = this.debugTagged(this.defaultTag, s)
    @JvmStatic fun debugfDefault(format: String?, vararg args: Any?)           = this.debugfTagged(this.defaultTag, format, *args)
    @JvmStatic fun debugWithThrowableDefault(s: String?, throwable: Throwable?) = this.debugWithThrowableTagged(this.defaultTag, s, throwable)
    @JvmStatic fun debugThrowableDefault(throwable: Throwable?)                = this.debugThrowableTagged(this.defaultTag, throwable)
    @JvmStatic fun devfDefault(format: String, vararg args: Any?)              = this.devfTagged(this.defaultTag, format, *args)
    @JvmStatic fun devThrowableDefault(throwable: Throwable?)                  = this.devThrowableTagged(this.defaultTag, throwable)
    @JvmStatic fun errorDefault(s: String?)                                    = this.errorTagged(this.defaultTag, s)
    @JvmStatic fun errorThrowableDefault(throwable: Throwable?)                = this.errorThrowableTagged(this.defaultTag, throwable)
    /**
     * These three complete the chain the Default shortcuts rely on: category, then tag(), then the
     * String-tagged formatter.
     */
    @JvmStatic fun infofTagged(tag: LogCategory, format: String?, vararg args: Any?)   = this.infof(tag.tag(), format, *args)
    @JvmStatic fun warnfTagged(tag: LogCategory, format: String?, vararg args: Any?)   = this.warnf(tag.tag(), format, *args)
    @JvmStatic fun debugfTagged(tag: LogCategory, format: String?, vararg args: Any?)  = this.debugf(tag.tag(), format, *args)

    /* Short names the chat files call: messages are logged verbatim, throwables as their stack text. */
    @JvmStatic fun dev(s: String)                                   = this.devfDefault(s)
    @JvmStatic fun dev(tag: LogCategory, s: String)                 = this.devfTagged(tag, s)
    @JvmStatic fun devDefault(s: String)                            = this.devfDefault(s)
    @JvmStatic fun devfTag(tag: LogCategory, s: String)             = this.devfTagged(tag, s)
    @JvmStatic fun devf(s: String)                                  = this.devfDefault(s)
    /**
     * Throwable shortcuts differ only in level: dev ones at DEV, d, dd, logException and
     * throwableDefault at DEBUG, warnError at WARN, e and error at ERROR.
     */
    @JvmStatic fun devError(throwable: Throwable?)                  = this.devThrowableDefault(throwable)
    @JvmStatic fun devThrowable(throwable: Throwable?)              = this.devThrowableDefault(throwable)
    @JvmStatic fun logMessage(s: String)                            = this.devfDefault(s)
    @JvmStatic fun logDefault(s: String)                            = this.devfDefault(s)
    @JvmStatic fun v(s: String)                                     = this.verbosefDefault(s)
    @JvmStatic fun d(s: String?)                                    = this.debugDefault(s)
    @JvmStatic fun d(throwable: Throwable?)                         = this.debugThrowableDefault(throwable)
    @JvmStatic fun dd(throwable: Throwable?)                        = this.debugThrowableDefault(throwable)
    @JvmStatic fun logd(s: String?)                                 = this.debugDefault(s)
    @JvmStatic fun debug(s: String?)                                = this.debugDefault(s)
    @JvmStatic fun logException(throwable: Throwable?)              = this.debugThrowableDefault(throwable)
    @JvmStatic fun throwableDefault(throwable: Throwable?)          = this.debugThrowableDefault(throwable)
    @JvmStatic fun infoDefault(s: String?)                          = this.infoTagged(this.defaultTag, s)
    /**
     * i, info and infoDefault all reach info at INFO level through infoTagged; no level check
     * happens before dispatch, which does the filtering.
     */
    @JvmStatic fun i(s: String?)                                    = this.infoDefault(s)
    @JvmStatic fun i(tag: LogCategory, s: String?)                  = this.infoTagged(tag, s)
    @JvmStatic fun info(s: String?)                                 = this.infoDefault(s)
    /**
     * w, logw and warn(s) go to warn(tag, s), not warnf, so no formatting is applied.
     */
    @JvmStatic fun w(s: String?)                                    = this.warnDefault(s)
    @JvmStatic fun logw(s: String?)                                 = this.warnDefault(s)
    @JvmStatic fun warn(s: String?)                                 = this.warnDefault(s)
    @JvmStatic fun warnError(throwable: Throwable?)                 = this.warnThrowableDefault(throwable)
    /**
     * e, error and errorDefault share the ERROR-level throwable path; a null throwable still
     * dispatches an entry with empty text.
     */
    @JvmStatic fun e(throwable: Throwable?)                         = this.errorThrowableDefault(throwable)
    @JvmStatic fun error(throwable: Throwable?)                     = this.errorThrowableDefault(throwable)
    @JvmStatic fun errorDefault(throwable: Throwable?)              = this.errorThrowableDefault(throwable)
}
