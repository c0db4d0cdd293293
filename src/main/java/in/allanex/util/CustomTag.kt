package `in`.allanex.util

object CustomTag {
    private val TAG = "CustomTag"

    val tag: String
        get() {
            // Fixed frame depth. Adding a wrapper call shifts which frame is named.
            val stackTraceElement = Thread.currentThread().stackTrace[3]
            val className = stackTraceElement.className
            val classSimpleName = className.substring(className.lastIndexOf(".") + 1)
            return classSimpleName + "." + stackTraceElement.methodName + ":" + stackTraceElement.lineNumber
        }
}
