package karyawan;

import karyawandb.KaryawanEntity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The employee (karyawan) cache, keyed by store; the store list is kept as JSON text. Insert
 * suspends; reads and deletes block the caller.
 */
public interface KaryawanDao {
    Object insert(KaryawanEntity value, Continuation<? super Unit> continuation);

    void deleteByIdToko(String idToko);

    ArrayList<KaryawanEntity> getByIdToko(String idToko);
}
