package zero.android.whrailwaydemo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {

	public final static class permission {
		public static final String JPUSH_MESSAGE = "zero.android.whrailwaydemo.permission.JPUSH_MESSAGE";
	}
}
