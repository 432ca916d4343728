package app.coroutine

open class CoroutineIntrinsics : kotlin.coroutines.intrinsics.a_2() {
	companion object {
		@JvmStatic
		fun getCoroutineSuspended(): Any {
			return CoroutineSingletons.COROUTINE_SUSPENDED
		}
	}
}
