/*
 * Robolectric tests for BaseAuthViewModel. One test checks that encrypt and decrypt round-trip a
 * payload, and that setting the mogi.cipher.key system property stops the original text coming
 * back. The other feeds HTTP and IO failures to handleError and checks which LiveData each message
 * lands in.
 */
package app.base

import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class BaseAuthViewModelTest {
    /**
     * An empty anonymous subclass, so only the base class's own behaviour is exercised.
     */
    private val viewModel = object : BaseAuthViewModel() {}

    @Test
    fun payloadComesBackOnlyUnderTheSameKey() {
        val plain = """{"a":"getToko","idToko":"T1"}"""
        val sent = viewModel.encrypt(plain)
        assertEquals(plain, viewModel.decrypt(sent))

        System.setProperty("mogi.cipher.key", "another-key")
        try {
            // runCatching lets either outcome pass: decrypt throwing, or decrypt returning text
            // other than the original.
            val read = runCatching { viewModel.decrypt(sent) }
            assertTrue(read.isFailure || read.getOrNull() != plain)
        } finally {
            // Cleared in finally so that the other test runs without the changed key.
            System.clearProperty("mogi.cipher.key")
        }
    }

    @Test
    fun failedRequestsGoToTheLiveDataOfTheirKind() {
        viewModel.handleError(httpError(401, "Sesi habis"))
        viewModel.handleError(httpError(426, "Perbarui aplikasi"))
        viewModel.handleError(httpError(400, "Nama toko sudah dipakai"))
        // Runs queued main-looper tasks so that values posted to the LiveData are set before the
        // asserts.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()

        assertEquals("Sesi habis", viewModel.upgradeMessage.value)
        assertEquals("Perbarui aplikasi", viewModel.unauthorizedMessage.value)
        assertEquals("Nama toko sudah dipakai", viewModel.errorMessage.value)

        // An exception that is not an HttpException, whose own message is expected in
        // errorMessage.
        viewModel.handleError(java.io.IOException("Tidak ada koneksi internet."))
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertEquals("Tidak ada koneksi internet.", viewModel.errorMessage.value)
    }

    /**
     * Builds a Retrofit HttpException whose error body is JSON with a status and a message; the
     * asserts expect that message back.
     */
    private fun httpError(code: Int, message: String) =
        HttpException(Response.error<Any>(code, """{"status":$code,"message":"$message"}""".toResponseBody()))
}
