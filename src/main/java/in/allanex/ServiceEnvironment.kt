package `in`.allanex

object ServiceEnvironment {

  /**
   * This is a computed getter, so every read returns the same base URL.
   */
  val apiUrl: String
    get() = "https://service.example"

}
