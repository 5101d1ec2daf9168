/*
 * Opens the app's SQLite database and, on first creation, builds its tables and fills the grade,
 * course and type lists along with starting coin and capacity values. Callers reach the database
 * through the inherited getReadableDatabase or getWritableDatabase, which trigger onCreate or
 * onUpgrade as needed.
 */
package com.zq.knowledge;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class KnowledgeDbHelper extends SQLiteOpenHelper {
    public KnowledgeDbHelper(Context context) {
        // Database file name and version 1; raising this version is what makes SQLiteOpenHelper
        // call onUpgrade on an existing file.
        super(context,"test.db",null,1);

    }
    /**
     * Runs once, when the database file does not yet exist, inside a transaction, so a failing
     * statement leaves no half-built schema.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //创建表grade（学生年级）
        db.execSQL("CREATE TABLE IF NOT EXISTS grade(id INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR)");
        //创建表course（学科类型）
        db.execSQL("CREATE TABLE IF NOT EXISTS course(id INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR)");
        //创建表user（用户）
        db.execSQL("CREATE TABLE IF NOT EXISTS user(id INTEGER PRIMARY KEY AUTOINCREMENT, username VARCHAR, password VARCHAR)");
        //创建表type（知识类型）
        db.execSQL("CREATE TABLE IF NOT EXISTS type(id INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR)");
        //创建表coin（金币）
        db.execSQL("CREATE TABLE IF NOT EXISTS coin(id INTEGER PRIMARY KEY AUTOINCREMENT,num INTEGER)");
        //创建表capacity(容量）
        db.execSQL("CREATE TABLE IF NOT EXISTS capacity(id INTEGER PRIMARY KEY AUTOINCREMENT,num INTEGER)");
        //创建表knowledge(知识)
        db.execSQL("CREATE TABLE IF NOT EXISTS knowledge(id INTEGER PRIMARY KEY AUTOINCREMENT, grade_id INTEGER, course_id INTEGER, type_id INTEGER,"
        +"title VARCHAR,create_date VARCHAR,"
        +" question VARCHAR,answer VARCHAR,question_type VARCHAR,answer_type VARCHAR)");

        //向grade表中添加数据
        db.execSQL("insert into grade(name) values('小一')");
        // On a fresh AUTOINCREMENT table these three grades get ids 1, 2 and 3 in insertion order;
        // courses and types follow the same pattern.
        db.execSQL("insert into grade(name) values('初一')");
        db.execSQL("insert into grade(name) values('高一')");

        //向course表中添加数据
        db.execSQL("insert into course(name) values('数学')");
        db.execSQL("insert into course(name) values('物理')");
        db.execSQL("insert into course(name) values('化学')");

        //向type表中添加数据
        db.execSQL("insert into type(name) values('重点')");
        db.execSQL("insert into type(name) values('错题')");
        db.execSQL("insert into type(name) values('经典')");

        //初始化coin
        db.execSQL("insert into coin(num) values(0)");
        //初始化capacity
        db.execSQL("insert into capacity(num) values(100)");
        //创建表alarm（复习提醒）
        db.execSQL("CREATE TABLE IF NOT EXISTS alarm(id INTEGER PRIMARY KEY AUTOINCREMENT, num INTEGER, flag INTEGER)");
    }

    /**
     * Called only when an existing file's stored version is lower than the version passed to the
     * constructor.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("ALTER TABLE person ADD COLUMN other STRING");
    }
}
