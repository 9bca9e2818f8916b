package diagnostics

/** Receives the profile installer's diagnostic and result codes. */
interface InstallDiagnosticsCallback {
    fun onDiagnostic()

    fun onResult(code: Int, data: Any?)
}
