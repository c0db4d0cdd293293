package `in`.allanex

object ServiceEnvironment {

  /**
   * The system property allanex.api_url, when set, points the app at another server (such as the
   * backend stub on this machine); otherwise the service's own host.
   */
  val apiUrl: String
    get() = System.getProperty("allanex.api_url") ?: "https://service.example"

}
