package app.permission

/** Marks a no-argument method to run once every permission of the request with this code is granted. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class OnPermissionGranted(val requestCode: Int)
