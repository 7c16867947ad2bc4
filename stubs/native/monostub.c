/*
 * Stand-in for the runtime's native side: mono.android.Runtime.bind registers one n_* native of a
 * peer class with RegisterNatives. Each native is a libffi closure that boxes its arguments by the
 * JNI signature, calls mono.android.Runtime.dispatch, and unboxes the result by the return type.
 */
#include <jni.h>
#include <ffi.h>
#include <stdlib.h>
#include <string.h>

struct entry {
	ffi_cif cif;
	ffi_type **types;
	jstring name;
	char params[64]; /* one type letter per argument: I, J, Z, or L for any object */
	char ret;
};

static jclass runtime, object_class, integer_class, long_class, boolean_class;
static jmethodID dispatch, integer_of, long_of, boolean_of, int_value, long_value, boolean_value;

/* Reads one type at *sig, moves past it, and returns its letter; arrays count as objects. */
static char next_type (const char **sig)
{
	char c = **sig;
	while (**sig == '[')
		(*sig)++;
	if (**sig == 'L')
		*sig = strchr (*sig, ';');
	(*sig)++;
	return c == '[' ? 'L' : c;
}

static ffi_type *ffi_type_of (char c)
{
	switch (c) {
	case 'V': return &ffi_type_void;
	case 'Z': return &ffi_type_uint8;
	case 'I': return &ffi_type_sint32;
	case 'J': return &ffi_type_sint64;
	case 'L': return &ffi_type_pointer;
	}
	return NULL;
}

static jobject box (JNIEnv *env, char c, void *value)
{
	switch (c) {
	case 'Z': return (*env)->CallStaticObjectMethod (env, boolean_class, boolean_of, *(jboolean *) value);
	case 'I': return (*env)->CallStaticObjectMethod (env, integer_class, integer_of, *(jint *) value);
	case 'J': return (*env)->CallStaticObjectMethod (env, long_class, long_of, *(jlong *) value);
	}
	return *(jobject *) value;
}

/* The body of every bound native: args are (JNIEnv *, jobject this, the Java arguments...). */
static void forward (ffi_cif *cif, void *ret, void **args, void *data)
{
	struct entry *e = data;
	JNIEnv *env = *(JNIEnv **) args[0];
	jsize count = strlen (e->params);
	jobjectArray boxed = (*env)->NewObjectArray (env, count, object_class, NULL);
	for (jsize i = 0; i < count; i++)
		(*env)->SetObjectArrayElement (env, boxed, i, box (env, e->params[i], args[i + 2]));
	jobject result = (*env)->CallStaticObjectMethod (env, runtime, dispatch, *(jobject *) args[1], e->name, boxed);
	/* A thrown exception stays pending and is raised when the native returns. */
	int none = result == NULL || (*env)->ExceptionCheck (env);
	switch (e->ret) {
	case 'Z': *(ffi_arg *) ret = none ? 0 : (*env)->CallBooleanMethod (env, result, boolean_value); break;
	case 'I': *(ffi_sarg *) ret = none ? 0 : (*env)->CallIntMethod (env, result, int_value); break;
	case 'J': *(jlong *) ret = none ? 0 : (*env)->CallLongMethod (env, result, long_value); break;
	case 'L': *(jobject *) ret = result; break;
	}
}

static jclass global_class (JNIEnv *env, const char *name)
{
	return (*env)->NewGlobalRef (env, (*env)->FindClass (env, name));
}

static void init (JNIEnv *env, jclass self)
{
	runtime = (*env)->NewGlobalRef (env, self);
	dispatch = (*env)->GetStaticMethodID (env, self, "dispatch", "(Ljava/lang/Object;Ljava/lang/String;[Ljava/lang/Object;)Ljava/lang/Object;");
	object_class = global_class (env, "java/lang/Object");
	integer_class = global_class (env, "java/lang/Integer");
	long_class = global_class (env, "java/lang/Long");
	boolean_class = global_class (env, "java/lang/Boolean");
	integer_of = (*env)->GetStaticMethodID (env, integer_class, "valueOf", "(I)Ljava/lang/Integer;");
	long_of = (*env)->GetStaticMethodID (env, long_class, "valueOf", "(J)Ljava/lang/Long;");
	boolean_of = (*env)->GetStaticMethodID (env, boolean_class, "valueOf", "(Z)Ljava/lang/Boolean;");
	int_value = (*env)->GetMethodID (env, integer_class, "intValue", "()I");
	long_value = (*env)->GetMethodID (env, long_class, "longValue", "()J");
	boolean_value = (*env)->GetMethodID (env, boolean_class, "booleanValue", "()Z");
}

JNIEXPORT void JNICALL Java_mono_android_Runtime_bind (JNIEnv *env, jclass self, jclass type, jstring name, jstring signature)
{
	if (runtime == NULL)
		init (env, self);
	const char *sig = (*env)->GetStringUTFChars (env, signature, NULL);
	struct entry *e = calloc (1, sizeof *e);
	const char *p = sig + 1;
	int count = 0;
	while (*p != ')' && count < (int) sizeof e->params - 1)
		e->params[count++] = next_type (&p);
	p++;
	e->ret = next_type (&p);
	e->types = calloc (count + 2, sizeof *e->types);
	e->types[0] = e->types[1] = &ffi_type_pointer;
	int known = ffi_type_of (e->ret) != NULL;
	for (int i = 0; i < count; i++) {
		e->types[i + 2] = ffi_type_of (e->params[i]);
		known = known && e->types[i + 2] != NULL;
	}
	if (!known) {
		(*env)->ThrowNew (env, (*env)->FindClass (env, "java/lang/UnsupportedOperationException"), sig);
		free (e->types);
		free (e);
	} else {
		e->name = (*env)->NewGlobalRef (env, name);
		void *code;
		ffi_closure *closure = ffi_closure_alloc (sizeof (ffi_closure), &code);
		ffi_prep_cif (&e->cif, FFI_DEFAULT_ABI, count + 2, ffi_type_of (e->ret), e->types);
		ffi_prep_closure_loc (closure, &e->cif, forward, e, code);
		const char *method = (*env)->GetStringUTFChars (env, name, NULL);
		JNINativeMethod native = { (char *) method, (char *) sig, code };
		(*env)->RegisterNatives (env, type, &native, 1);
		(*env)->ReleaseStringUTFChars (env, name, method);
	}
	(*env)->ReleaseStringUTFChars (env, signature, sig);
}
