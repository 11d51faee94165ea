/*
 * Provides static 3D math helpers used elsewhere: point and vector arithmetic, 3x3 rotation and
 * orthonormalization, triangle normals and areas, and distances in full 3D, in the XZ plane or to
 * an axis. A second group fills 3x3 blocks of a 6x6 MatrixMxNf (rows and columns 0..2 and 3..5)
 * and entries 3..5 of a VectorNf from 3x3 coefficient matrices scaled by i and k. Those block
 * fills combine their inputs with plain sums of products and never read the target's other
 * entries, so callers can fill the four blocks in any order. The only shared state is
 * scratchMatrix, which holds a 3x3 intermediate product for the two Schur-block fills. Most
 * methods write into a caller-supplied output, and some of them produce wrong results if that
 * output is the same object as an input.
 */
package net.ZaldeVel.math;

import com.jme3.math.Vector3f;

import org.openmali.FastMath;
import org.openmali.vecmath2.Matrix3f;
import org.openmali.vecmath2.MatrixMxNf;
import org.openmali.vecmath2.Point3f;
import org.openmali.vecmath2.Tuple3f;
import org.openmali.vecmath2.VectorNf;

/**
 * Collection of geometry and linear algebra helpers.
 */
public final class GeometryMath {

    /**
     * Holder for the 3x3 product that fillSchurBlock and fillSchurBlockWithOffset build first;
     * each call writes all nine entries before reading any, so nothing carries over from one call
     * to the next.
     */
    private static Matrix3f scratchMatrix = new Matrix3f();
    
    /** Sets the midpoint of two points. */
    public static void midpoint(Point3f out,
                                Point3f a, Point3f b) {
        // Each axis reads only the same axis of a and b, so out may be the same object as a or b.
        // Example: a=(0,2,4), b=(2,2,0) gives (1,2,2).
        out.setX(0.5f * (a.getX() + b.getX()));
        out.setY(0.5f * (a.getY() + b.getY()));
        out.setZ(0.5f * (a.getZ() + b.getZ()));
    }

    /** Performs tuple[i] += a * tuple2[i]. */
    public static void addScaled(Tuple3f tuple,
                                 Tuple3f tuple2, float a) {
        // If tuple and tuple2 are the same object the result is tuple scaled by (1 + a), because
        // each axis reads its own value before adding to it.
        tuple.addX(a * tuple2.getX());
        tuple.addY(a * tuple2.getY());
        tuple.addZ(a * tuple2.getZ());
    }

    /** Premultiplies mat by a rotation of angle a about the Y axis. */
    public static void rotateY(Matrix3f mat, float a) {
        // Row-major rotation about Y: for a = pi/2 it maps the column vector (1,0,0) to (0,0,-1)
        // and (0,0,1) to (1,0,0).
        float rotation[][] = { { FastMath.cos(a), 0.0f, FastMath.sin(a) },
                               { 0.0f, 1.0f, 0.0f },
                               { -FastMath.sin(a), 0.0f, FastMath.cos(a) } };
        
        // mat is zeroed and accumulated in place below, so its old entries must be copied out
        // first; without the copy the sums would read partly rebuilt values.
        float matrix[][] = new float[3][3];
        
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                matrix[i][j] = mat.get(i, j);
            }
        } 

        mat.setZero();
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++){
                for (int k = 0; k < 3; k++) {
                    // Accumulates mat(i,j) = sum over k of rotation(i,k) * old(k,j), so the
                    // rotation is applied on the left (mat = R * mat).
                    mat.add(i, j, rotation[i][k] * matrix[k][j]);
                }
            }
         }        
    }
    
    /** Premultiplies mat by a rotation of angle a about the X axis. */
    public static void rotateX(Matrix3f mat, float a) {
        // Row-major rotation about X: for a = pi/2 it maps (0,1,0) to (0,0,1) and (0,0,1) to
        // (0,-1,0).
        float rotation[][] = {{ 1.0f,  0.0f, 0.0f },
                              { 0.0f , FastMath.cos(a), -FastMath.sin(a) },
                              { 0.0f, FastMath.sin(a), FastMath.cos(a) } };
        
        // Copy of the old matrix, needed because mat is cleared before the product is summed back
        // into it.
        float matrix[][] = new float[3][3];
        
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                matrix[i][j] = mat.get(i, j);
            }
        }
        
        mat.setZero();
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++){
                for (int k = 0; k < 3; k++) {
                    // Same left multiplication as rotateY: new mat = R * old mat.
                    mat.add(i, j, rotation[i][k] * matrix[k][j]);
                }
            }
         }    
       
    }
       
    /** Sets mat to a rotation of angle a about the given unit axis. */
    public static void axisAngleMatrix(Matrix3f mat, Vector3f axis,
                                       float a) {
        // Rodrigues' rotation formula, which assumes axis has unit length; a longer axis scales
        // the (1 - cos) terms and the result is no longer a rotation. Example: axis (0,0,1) gives
        // rows (c,-s,0), (s,c,0), (0,0,1) with c = cos a and s = sin a.
        float cosTheta = FastMath.cos(a);
        float sinTheta = FastMath.sin(a);
        
        mat.set(0, 0, cosTheta + axis.getX()*axis.getX() * (1-cosTheta));
	mat.set(0, 1, axis.getX()*axis.getY() * (1-cosTheta) - axis.getZ()*sinTheta);
        mat.set(0, 2, axis.getX()*axis.getZ() * (1-cosTheta) + axis.getY() * sinTheta);
	mat.set(1, 0, axis.getX()*axis.getY() * (1-cosTheta) + axis.getZ() * sinTheta);
	mat.set(1, 1, axis.getY()*axis.getY() * (1-cosTheta) + cosTheta);
        mat.set(1, 2, axis.getY()*axis.getZ() * (1-cosTheta) - axis.getX() * sinTheta);
        mat.set(2, 0, axis.getX()*axis.getZ() * (1-cosTheta) - axis.getY() * sinTheta);
	mat.set(2, 1, axis.getY()*axis.getZ() * (1-cosTheta) + axis.getX() * sinTheta);
        mat.set(2, 2, axis.getZ()*axis.getZ() * (1-cosTheta) + cosTheta);
    }
    
    /** Multiplies a by m into tuple. */
    public static void multiplyMatrixVector(Tuple3f tuple,
                                            Matrix3f m, Tuple3f a) {
        // Each component of tuple is zeroed and then summed from all of a, so tuple must not be
        // the same object as a: zeroing tuple[0] would change a[0] before rows 1 and 2 read it.
        for (int i = 0; i < 3; i++) {
            tuple.setValue(i, 0);

            for (int j = 0; j < 3; j++) {
                tuple.addValue(i, m.get(i, j) * a.getValue(j));
            }
        }
    }

    /** Multiplies (a - b) by m into tuple. */
    public static void multiplyMatrixVectorDifference(Tuple3f tuple,
                                                      Matrix3f m,
                                                      Tuple3f a, Tuple3f b) {
        // Same row sums as multiplyMatrixVector applied to (a - b) without a temporary; tuple must
        // not be the same object as a or b for the same reason.
        for (int i = 0; i < 3; i++) {
            tuple.setValue(i, 0);

            for (int j = 0; j < 3; j++) {
                tuple.addValue(i, m.get(i, j) * (a.getValue(j) - b.getValue(j)));
            }
        }
    }
    
    /** Multiplies a by m transpose into tuple. */
    public static void multiplyTransposeVector(Tuple3f tuple,
                                               Matrix3f m, Tuple3f a) {
        // Reads m(j,i) instead of m(i,j), giving m^T * a; for a rotation matrix this applies the
        // inverse rotation. tuple must not be a.
        for (int i = 0; i < 3; i++) {
            tuple.setValue(i, 0);
            
            for (int j = 0; j < 3; j++) {
                tuple.addValue(i, m.get(j, i) * a.getValue(j));
            }
        }
    }
  
    /** Cross product of a and b. */
    public static void cross(Tuple3f tuple,
                             Tuple3f a, Tuple3f b) {
        // X is written before Y and Z read a and b, so tuple must not be the same object as a or
        // b. Example: a=(1,0,0), b=(0,1,0) gives (0,0,1).
        tuple.setX(a.getY() * b.getZ() - a.getZ() * b.getY());
        tuple.setY(a.getZ() * b.getX() - a.getX() * b.getZ());
        tuple.setZ(a.getX() * b.getY() - a.getY() * b.getX());
    }
    
    /**
     * Same formula as cross, but returns a newly allocated vecmath2 Vector3f, so inputs are never
     * overwritten.
     */
    public static org.openmali.vecmath2.Vector3f crossProduct(Tuple3f a, Tuple3f b) {
        return new org.openmali.vecmath2.Vector3f(a.getY() * b.getZ() - a.getZ() * b.getY(),
                            a.getZ() * b.getX() - a.getX() * b.getZ(),
                            a.getX() * b.getY() - a.getY() * b.getX());
    }
    
    /** Unnormalized normal vector of the triangle defined by points p1, p2, and p3 */
    public static void triangleNormal(Tuple3f result,
                                      Tuple3f p1, Tuple3f p2, Tuple3f p3) {  
        // Cross product (p2 - p1) x (p3 - p1); its length is twice the triangle's area and its
        // direction follows the winding p1, p2, p3. Example: (0,0,0), (1,0,0), (0,1,0) gives
        // (0,0,1).
        result.setX((p2.getY() - p1.getY()) * (p3.getZ() - p1.getZ()) -
                    (p2.getZ() - p1.getZ()) * (p3.getY() - p1.getY()));
        
        result.setY((p2.getZ() - p1.getZ()) * (p3.getX() - p1.getX()) -
                    (p2.getX() - p1.getX()) * (p3.getZ() - p1.getZ()));
        
        result.setZ((p2.getX() - p1.getX()) * (p3.getY() - p1.getY()) -
                    (p2.getY() - p1.getY()) * (p3.getX() - p1.getX()));
    }

    /** Dot product of a and b. */
    public static float dot(Tuple3f a, Tuple3f b) {
        return (a.getX() * b.getX() + a.getY() * b.getY() + a.getZ() * b.getZ());
    }
    
    /** Orthonormalize a 3x3 matrix (operation is in place).*/
    public static void orthonormalize(Matrix3f mat) {
        // normalize first column
        float sum = 0.0f;
        
        for (int i = 0; i < 3; i++) {
            sum += mat.get(i, 0) * mat.get(i, 0);
        }
        
        float vecLen = FastMath.sqrt(sum);
        
        for (int i = 0; i < 3; i++) {
            mat.set(i, 0, mat.get(i, 0) / vecLen);
        }
        
        // project second column to be ortho to first
        float dp = 0.0f;
        
        for (int i = 0; i < 3; i++) {
            // Column 0 is already unit length here, so this dot product is exactly the amount of
            // column 0 to remove from column 1.
            dp += mat.get(i, 0) * mat.get(i, 1);
        }
        
        for (int i = 0; i < 3; i++) {
            mat.sub(i, 1, dp * mat.get(i, 0));
        }
        
        // normalize second column
        sum = 0.0f;
        
        for (int i = 0; i < 3; i++) {
            sum += mat.get(i, 1) * mat.get(i, 1);
        }
        
        vecLen = FastMath.sqrt(sum);
        
        for (int i = 0; i < 3; i++) {
            mat.set(i, 1, mat.get(i, 1) / vecLen);
        }
        
        // project third column to be ortho to first two
        float dp0 = 0.0f;
        float dp1 = 0.0f;
        
        // Both projections are taken from the unchanged column 2 before it is modified, which is
        // valid because columns 0 and 1 are already orthonormal.
        for (int i = 0; i < 3; i++) {
            dp0 += mat.get(i, 0) * mat.get(i, 2);
            dp1 += mat.get(i, 1) * mat.get(i, 2);
        }
        
        for (int i = 0; i < 3; i++) {
            mat.sub(i, 2, (dp0 * mat.get(i, 0))+ ((dp1 * mat.get(i, 1))));
        }
        
        // normalize third column
        sum = 0.0f;
        
        for (int i = 0; i < 3; i++) {
            sum += mat.get(i, 2) * mat.get(i, 2);
        }
                
        vecLen = FastMath.sqrt(sum);
        
        for (int i = 0; i < 3; i++) {
            mat.set(i, 2, mat.get(i, 2) / vecLen);
        }
   }
   
    /** Area of triangle defined by points p1, p2, and p3 */
    public static float triangleArea(Tuple3f result,
                                     Tuple3f p1, Tuple3f p2, Tuple3f p3){
        // result is overwritten with the unnormalized normal and keeps it after return. Example:
        // legs (1,0,0) and (0,1,0) give a normal of length 1 and area 0.5.
        triangleNormal(result, p1, p2, p3);
        
        final float area = 0.5f * FastMath.sqrt(result.getX() * result.getX() +
                                                result.getY() * result.getY() +
                                                result.getZ() * result.getZ());
        return area;
    }
    
    /** Area of triangle defined by points p1, p2, and p3 */
    public static float triangleAreaPooled(Tuple3f p1, Tuple3f p2, Tuple3f p3) {
        
        // Borrows a temporary from the Tuple3f pool so the caller needs no holder; it is handed
        // back before returning and must not be used afterwards.
        Tuple3f result = Tuple3f.fromPool();
        
        triangleNormal(result, p1, p2, p3);
        
        final float area = 0.5f * FastMath.sqrt(result.getX() * result.getX() +
                                                result.getY() * result.getY() +
                                                result.getZ() * result.getZ());
        Tuple3f.toPool(result);
        return area;
    }
    
    /** Squared distance between points a and b */ 
    public static float distanceSquared(Tuple3f a, Tuple3f b) {
        // Avoids the square root; comparing squared values gives the same order as comparing
        // distances.
        return ((a.getX() - b.getX()) * (a.getX() - b.getX()) +
                (a.getY() - b.getY()) * (a.getY() - b.getY()) +
                (a.getZ() - b.getZ()) * (a.getZ() - b.getZ()));
    }
    
    /** Squared XZ distance between points a and b */ 
    public static float distanceSquaredXZ(Tuple3f a, Tuple3f b) {
        // Ignores Y, measuring only horizontal separation. Example: (0,5,0) and (3,-2,4) give 9 +
        // 16 = 25.
        return ((a.getX() - b.getX()) * (a.getX() - b.getX()) +
                (a.getZ() - b.getZ()) * (a.getZ() - b.getZ()));
    }
    
    /**
     * Same XZ measure with a jME Vector3f as the second point, so callers holding one vector of
     * each library need no conversion.
     */
    public static float distanceSquaredXZToVector(Tuple3f a, Vector3f b) {
        return ((a.getX() - b.getX()) * (a.getX() - b.getX()) +
                (a.getZ() - b.getZ()) * (a.getZ() - b.getZ()));
    }
    
    public static float lengthXZ(Tuple3f a) {
        // Length of a projected onto the XZ plane; Y does not contribute.
        return FastMath.sqrt(a.getX() * a.getX() + a.getZ() * a.getZ());
    }
    
    public static float lengthSquaredXZ(Tuple3f a) {
        return (a.getX() * a.getX() + a.getZ() * a.getZ());
    }
    
    
    /** Performs tuple += m^T * a */
    public static void addTransposeMatrixVector(Tuple3f tuple,
                                                Matrix3f m, Tuple3f a) {
        // Adds m^T * a into tuple without clearing it first: the first row of the sum uses column
        // 0 of m. tuple must not be a, since X is changed before the Y and Z sums read a.
        tuple.addX((m.get(0, 0) * a.getX()) +
                   (m.get(1, 0) * a.getY()) +
                   (m.get(2, 0) * a.getZ()));
        
        tuple.addY((m.get(0, 1) * a.getX()) +
                   (m.get(1, 1) * a.getY()) +
                   (m.get(2, 1) * a.getZ()));
        
        tuple.addZ((m.get(0, 2) * a.getX()) +
                   (m.get(1, 2) * a.getY()) +
                   (m.get(2, 2) * a.getZ()));
    }
    
    /** Sets the upper-left 3x3 block to n * I - i * k * entry. */
    public static void fillDiagonalBlock(MatrixMxNf matrix, float i, float n,
                                         Matrix3f entry, float k) {
        // Diagonal entries get n minus the scaled term and off-diagonals get only the negated
        // term, which is n times identity minus i*k*entry.
        matrix.set(0, 0, n - (entry.m00() * k * i));
        matrix.set(0, 1, -(entry.m01() * k * i));
        matrix.set(0, 2, -(entry.m02() * k * i));
        matrix.set(1, 0, -(entry.m10() * k * i));
        matrix.set(1, 1, n - (entry.m11() * k * i));
        matrix.set(1, 2, -(entry.m12() * k * i));
        matrix.set(2, 0, -(entry.m20() * k * i));
        matrix.set(2, 1, -(entry.m21() * k * i));
        matrix.set(2, 2, n - (entry.m22() * k * i));
    }
    
    /** Sets the upper-left 3x3 block to n * I - i * (k * comp1 + comp2). */
    public static void fillDiagonalBlockSum(MatrixMxNf matrix, float i, float n,
                                            Matrix3f comp1, Matrix3f comp2, float k) {
        matrix.set(0, 0, n - (i * ((k * comp1.m00()) + comp2.m00())));
        matrix.set(0, 1, -(i * ((k * comp1.m01()) + comp2.m01())));
        matrix.set(0, 2, -(i * ((k * comp1.m02()) + comp2.m02())));
        matrix.set(1, 0, -(i * ((k * comp1.m10()) + comp2.m10())));
        matrix.set(1, 1, n - (i * ((k * comp1.m11()) + comp2.m11())));
        matrix.set(1, 2, -(i * ((k * comp1.m12()) + comp2.m12())));
        matrix.set(2, 0, -(i * ((k * comp1.m20()) + comp2.m20())));
        matrix.set(2, 1, -(i * ((k * comp1.m21()) + comp2.m21())));
        matrix.set(2, 2, n - (i * ((k * comp1.m22()) + comp2.m22())));
    }

    /** Sets the upper-right 3x3 block to -i * (k * fs) * dG. */
    public static void fillOffDiagonalBlock(MatrixMxNf matrix, float i,
                                            Matrix3f fs, Matrix3f dG,
                                            float k) {
        // Entry (r, 3+c) is -i times row r of k*fs dotted with column c of dG, so the upper-right
        // block is the matrix product -i * k * fs * dG.
        matrix.set(0, 3, -i * ((fs.m00() * k * dG.get(0, 0)) +
                               (fs.m01() * k * dG.get(1, 0)) +
                               (fs.m02() * k * dG.get(2, 0))));
        
        matrix.set(0, 4, -i * ((fs.m00() * k * dG.get(0, 1)) +
                               (fs.m01() * k * dG.get(1, 1)) +
                               (fs.m02() * k * dG.get(2, 1))));
        
        matrix.set(0, 5, -i * ((fs.m00() * k * dG.get(0, 2)) +
                               (fs.m01() * k * dG.get(1, 2)) +
                               (fs.m02() * k * dG.get(2, 2))));
                       
        matrix.set(1, 3, -i * ((fs.m10() * k * dG.get(0, 0)) +
                               (fs.m11() * k * dG.get(1, 0)) +
                               (fs.m12() * k * dG.get(2, 0))));
                       
        matrix.set(1, 4, -i * ((fs.m10() * k * dG.get(0, 1)) +
                               (fs.m11() * k * dG.get(1, 1)) +
                               (fs.m12() * k * dG.get(2, 1))));
                       
        matrix.set(1, 5, -i * ((fs.m10() * k * dG.get(0, 2)) +
                               (fs.m11() * k * dG.get(1, 2)) +
                               (fs.m12() * k * dG.get(2, 2))));
                       
        matrix.set(2, 3, -i * ((fs.m20() * k * dG.get(0, 0)) +
                               (fs.m21() * k * dG.get(1, 0)) +
                               (fs.m22() * k * dG.get(2, 0))));
                       
        matrix.set(2, 4, -i * ((fs.m20() * k * dG.get(0, 1)) +
                               (fs.m21() * k * dG.get(1, 1)) +
                               (fs.m22() * k * dG.get(2, 1))));
                       
        matrix.set(2, 5, -i * ((fs.m20() * k * dG.get(0, 2)) +
                               (fs.m21() * k * dG.get(1, 2)) +
                               (fs.m22() * k * dG.get(2, 2))));
    }

    /** Sets the upper-right 3x3 block to -i * (k * comp1 + comp2) * dG. */
    public static void fillCoupledBlock(MatrixMxNf matrix, float i,
                                        Matrix3f comp1, Matrix3f comp2,
                                        Matrix3f dG, float k) {
        // Each term multiplies row r of (k*comp1 + comp2) by column c of dG; the sum is recomputed
        // for every entry rather than stored.
        matrix.set(0, 3, -i * (((comp1.m00() * k) + comp2.m00()) * dG.get(0, 0) +
                               ((comp1.m01() * k) + comp2.m01()) * dG.get(1, 0) +
                               ((comp1.m02() * k) + comp2.m02()) * dG.get(2, 0)));

        matrix.set(0, 4, -i * (((comp1.m00() * k) + comp2.m00()) * dG.get(0, 1) +
                               ((comp1.m01() * k) + comp2.m01()) * dG.get(1, 1) +
                               ((comp1.m02() * k) + comp2.m02()) * dG.get(2, 1)));

        matrix.set(0, 5, -i * (((comp1.m00() * k) + comp2.m00()) * dG.get(0, 2) +
                               ((comp1.m01() * k) + comp2.m01()) * dG.get(1, 2) +
                               ((comp1.m02() * k) + comp2.m02()) * dG.get(2, 2)));

        matrix.set(1, 3, -i * (((comp1.m10() * k) + comp2.m10()) * dG.get(0, 0) +
                               ((comp1.m11() * k) + comp2.m11()) * dG.get(1, 0) +
                               ((comp1.m12() * k) + comp2.m12()) * dG.get(2, 0)));

        matrix.set(1, 4, -i * (((comp1.m10() * k) + comp2.m10()) * dG.get(0, 1) +
                               ((comp1.m11() * k) + comp2.m11()) * dG.get(1, 1) +
                               ((comp1.m12() * k) + comp2.m12()) * dG.get(2, 1)));

        matrix.set(1, 5, -i * (((comp1.m10() * k) + comp2.m10()) * dG.get(0, 2) +
                               ((comp1.m11() * k) + comp2.m11()) * dG.get(1, 2) +
                               ((comp1.m12() * k) + comp2.m12()) * dG.get(2, 2)));

        matrix.set(2, 3, -i * (((comp1.m20() * k) + comp2.m20()) *dG.get(0, 0) +
                               ((comp1.m21() * k) + comp2.m21()) *dG.get(1, 0) +
                               ((comp1.m22() * k) + comp2.m22()) *dG.get(2, 0)));

        matrix.set(2, 4, -i * (((comp1.m20() * k) + comp2.m20()) *dG.get(0, 1) +
                               ((comp1.m21() * k) + comp2.m21()) *dG.get(1, 1) +
                               ((comp1.m22() * k) + comp2.m22()) *dG.get(2, 1)));

        matrix.set(2, 5, -i * (((comp1.m20() * k) + comp2.m20()) *dG.get(0, 2) +
                               ((comp1.m21() * k) + comp2.m21()) *dG.get(1, 2) +
                               ((comp1.m22() * k) + comp2.m22()) *dG.get(2, 2)));
    }
    
   
    
    /** Sets the lower-left 3x3 block to -i * dKFA^T * (k * mass). */
    public static void fillTransposedBlock(MatrixMxNf matrix, float i,
                                           Matrix3f mass, Matrix3f dKFA, float k) {
        // Entry (3+r, c) pairs column r of dKFA with column c of mass, which makes the lower-left
        // block -i * dKFA^T * (k * mass).
        matrix.set(3, 0, -i * ((dKFA.get(0, 0) * mass.m00() * k) +
                               (dKFA.get(1, 0) * mass.m10() * k) +
                               (dKFA.get(2, 0) * mass.m20() * k)));

        matrix.set(3, 1, -i * ((dKFA.get(0, 0) * mass.m01() * k) +
                               (dKFA.get(1, 0) * mass.m11() * k) +
                               (dKFA.get(2, 0) * mass.m21() * k)));

        matrix.set(3, 2, -i * ((dKFA.get(0, 0) * mass.m02() * k) +
                               (dKFA.get(1, 0) * mass.m12() * k) +
                               (dKFA.get(2, 0) * mass.m22() * k)));

        matrix.set(4, 0, -i * ((dKFA.get(0, 1) * mass.m00() * k) +
                               (dKFA.get(1, 1) * mass.m10() * k) +
                               (dKFA.get(2, 1) * mass.m20() * k)));

        matrix.set(4, 1, -i * ((dKFA.get(0, 1) * mass.m01() * k) +
                               (dKFA.get(1, 1) * mass.m11() * k) +
                               (dKFA.get(2, 1) * mass.m21() * k)));

        matrix.set(4, 2, -i * ((dKFA.get(0, 1) * mass.m02() * k) +
                               (dKFA.get(1, 1) * mass.m12() * k) +
                               (dKFA.get(2, 1) * mass.m22() * k)));

        matrix.set(5, 0, -i * ((dKFA.get(0, 2) * mass.m00() * k) +
                               (dKFA.get(1, 2) * mass.m10() * k) +
                               (dKFA.get(2, 2) * mass.m20() * k)));

        matrix.set(5, 1, -i * ((dKFA.get(0, 2) * mass.m01() * k) +
                               (dKFA.get(1, 2) * mass.m11() * k) +
                               (dKFA.get(2, 2) * mass.m21() * k)));

        matrix.set(5, 2, -i * ((dKFA.get(0, 2) * mass.m02() * k) +
                               (dKFA.get(1, 2) * mass.m12() * k) +
                               (dKFA.get(2, 2) * mass.m22() * k)));
    }

    /** Sets the lower-left 3x3 block to -i * dKFA^T * (k * comp1 + comp2). */
    public static void fillTransposedCoupledBlock(MatrixMxNf matrix,
                                                  float i, Matrix3f comp1,
                                                  Matrix3f comp2,
                                                  Matrix3f dKFA, float k) {
        // Same transpose pairing as fillTransposedBlock, with k*comp1 + comp2 in place of k*mass.
        matrix.set(3, 0, -i * (dKFA.get(0, 0) * (comp1.m00() * k + comp2.m00()) +
                               dKFA.get(1, 0) * (comp1.m10() * k + comp2.m10()) +
                               dKFA.get(2, 0) * (comp1.m20() * k + comp2.m20())));

        matrix.set(3, 1, -i * (dKFA.get(0, 0) * (comp1.m01() * k + comp2.m01()) +
                               dKFA.get(1, 0) * (comp1.m11() * k + comp2.m11()) +
                               dKFA.get(2, 0) * (comp1.m21() * k + comp2.m21())));

        matrix.set(3, 2, -i * (dKFA.get(0, 0) * (comp1.m02() * k + comp2.m02()) +
                               dKFA.get(1, 0) * (comp1.m12() * k + comp2.m12()) +
                               dKFA.get(2, 0) * (comp1.m22() * k + comp2.m22())));

        matrix.set(4, 0, -i * (dKFA.get(0, 1) * (comp1.m00() * k + comp2.m00()) +
                               dKFA.get(1, 1) * (comp1.m10() * k + comp2.m10()) +
                               dKFA.get(2, 1) * (comp1.m20() * k + comp2.m20())));

        matrix.set(4, 1, -i * (dKFA.get(0, 1) * (comp1.m01() * k + comp2.m01()) +
                               dKFA.get(1, 1) * (comp1.m11() * k + comp2.m11()) +
                               dKFA.get(2, 1) * (comp1.m21() * k + comp2.m21())));

        matrix.set(4, 2, -i * (dKFA.get(0, 1) * (comp1.m02() * k + comp2.m02()) +
                               dKFA.get(1, 1) * (comp1.m12() * k + comp2.m12()) +
                               dKFA.get(2, 1) * (comp1.m22() * k + comp2.m22())));

        matrix.set(5, 0, -i * (dKFA.get(0, 2) * (comp1.m00() * k + comp2.m00()) +
                               dKFA.get(1, 2) * (comp1.m10() * k + comp2.m10()) +
                               dKFA.get(2, 2) * (comp1.m20() * k + comp2.m20())));

        matrix.set(5, 1, -i * (dKFA.get(0, 2) * (comp1.m01() * k + comp2.m01()) +
                               dKFA.get(1, 2) * (comp1.m11() * k + comp2.m11()) +
                               dKFA.get(2, 2) * (comp1.m21() * k + comp2.m21())));

        matrix.set(5, 2, -i * (dKFA.get(0, 2) * (comp1.m02() * k + comp2.m02()) +
                               dKFA.get(1, 2) * (comp1.m12() * k + comp2.m12()) +
                               dKFA.get(2, 2) * (comp1.m22() * k + comp2.m22())));
    }

    /** Sets the lower-right 3x3 block to veloc - i * dKFA^T * (k * fs) * dKFA. */
    public static void fillSchurBlock(MatrixMxNf matrix, float i,
                                      Matrix3f fs, Matrix3f dKFA,
                                      Matrix3f veloc, float k) {
        // First pass: scratchMatrix = k * fs * dKFA, so the second pass needs only one more 3x3
        // product.
        scratchMatrix.set(0, 0, ((fs.m00() * k * dKFA.get(0, 0)) +
                                 (fs.m01() * k * dKFA.get(1, 0)) +
                                 (fs.m02() * k * dKFA.get(2, 0))));
        scratchMatrix.set(0, 1, ((fs.m00() * k * dKFA.get(0, 1)) +
                                 (fs.m01() * k * dKFA.get(1, 1)) +
                                 (fs.m02() * k * dKFA.get(2, 1))));
        scratchMatrix.set(0, 2, ((fs.m00() * k * dKFA.get(0, 2)) +
                                 (fs.m01() * k * dKFA.get(1, 2)) +
                                 (fs.m02() * k * dKFA.get(2, 2))));
        
        scratchMatrix.set(1, 0, ((fs.m10() * k * dKFA.get(0, 0)) +
                                 (fs.m11() * k * dKFA.get(1, 0)) +
                                 (fs.m12() * k * dKFA.get(2, 0))));
        scratchMatrix.set(1, 1, ((fs.m10() * k * dKFA.get(0, 1)) +
                                 (fs.m11() * k * dKFA.get(1, 1)) +
                                 (fs.m12() * k * dKFA.get(2, 1))));
        scratchMatrix.set(1, 2, ((fs.m10() * k * dKFA.get(0, 2)) +
                                 (fs.m11() * k * dKFA.get(1, 2)) +
                                 (fs.m12() * k * dKFA.get(2, 2))));

        scratchMatrix.set(2, 0, ((fs.m20() * k * dKFA.get(0, 0)) +
                                 (fs.m21() * k * dKFA.get(1, 0)) +
                                 (fs.m22() * k * dKFA.get(2, 0))));
        scratchMatrix.set(2, 1, ((fs.m20() * k * dKFA.get(0, 1)) +
                                 (fs.m21() * k * dKFA.get(1, 1)) +
                                 (fs.m22() * k * dKFA.get(2, 1))));
        scratchMatrix.set(2, 2, ((fs.m20() * k * dKFA.get(0, 2)) +
                                 (fs.m21() * k * dKFA.get(1, 2)) +
                                 (fs.m22() * k * dKFA.get(2, 2))));


        // Second pass: each entry starts from veloc(m,j) and subtracts i * dKFA(n,m) *
        // scratch(n,j) for n = 0..2; reading dKFA(n,m) supplies the transpose, giving veloc - i *
        // dKFA^T * k * fs * dKFA in rows and columns 3..5.
        for (int m = 0; m < 3; m++) {
            for (int j = 0; j < 3; j++) {
                matrix.set(m + 3, j + 3, veloc.get(m, j));
                for (int n = 0; n < 3; n++) {
                    matrix.set(m + 3, j + 3,
                               matrix.get(m + 3, j + 3) -
                               (i * dKFA.get(n, m) * scratchMatrix.get(n, j)));
                }
            }
        }
    }
    
    /** Sets the lower-right 3x3 block to veloc - i * dKFA^T * (k * comp1 + comp2) * dKFA. */
    public static void fillSchurBlockWithOffset(MatrixMxNf matrix, float i,
                                                Matrix3f comp1, Matrix3f comp2,
                                                Matrix3f dKFA, Matrix3f veloc,
                                                float k) {
        // scratchMatrix = (k*comp1 + comp2) * dKFA, with only comp1 scaled by k.
        scratchMatrix.set(0, 0, ((comp1.m00() * k + comp2.m00()) * dKFA.get(0, 0)) +
                                 ((comp1.m01() * k + comp2.m01()) * dKFA.get(1, 0)) +
                                 ((comp1.m02() * k + comp2.m02()) * dKFA.get(2, 0)));
        
        scratchMatrix.set(0, 1, ((comp1.m00() * k + comp2.m00())*dKFA.get(0,1)) +
                                 ((comp1.m01() * k + comp2.m01())*dKFA.get(1,1)) +
                                 ((comp1.m02() * k + comp2.m02())*dKFA.get(2,1)));
        
        scratchMatrix.set(0,2,((comp1.m00() * k + comp2.m00())*dKFA.get(0,2)) +
                              ((comp1.m01() * k + comp2.m01())*dKFA.get(1,2)) +
                              ((comp1.m02() * k + comp2.m02())*dKFA.get(2,2)));
        
        scratchMatrix.set(1,0,((comp1.m10() * k + comp2.m10())*dKFA.get(0,0)) +
                              ((comp1.m11() * k + comp2.m11())*dKFA.get(1,0)) +
                              ((comp1.m12() * k + comp2.m12())*dKFA.get(2,0)));
        
        scratchMatrix.set(1,1,((comp1.m10() * k + comp2.m10())*dKFA.get(0,1)) +
                              ((comp1.m11() * k + comp2.m11())*dKFA.get(1,1)) +
                              ((comp1.m12() * k + comp2.m12())*dKFA.get(2,1)));
        
        scratchMatrix.set(1,2,((comp1.m10() * k + comp2.m10())*dKFA.get(0,2)) +
                              ((comp1.m11() * k + comp2.m11())*dKFA.get(1,2)) +
                              ((comp1.m12() * k + comp2.m12())*dKFA.get(2,2)));

        scratchMatrix.set(2,0,((comp1.m20() * k + comp2.m20())*dKFA.get(0,0)) +
                              ((comp1.m21() * k + comp2.m21())*dKFA.get(1,0)) +
                              ((comp1.m22() * k + comp2.m22())*dKFA.get(2,0)));
        
        scratchMatrix.set(2,1,((comp1.m20() * k + comp2.m20())*dKFA.get(0,1)) +
                              ((comp1.m21() * k + comp2.m21())*dKFA.get(1,1)) +
                              ((comp1.m22() * k + comp2.m22())*dKFA.get(2,1)));
        
        scratchMatrix.set(2,2,((comp1.m20() * k + comp2.m20())*dKFA.get(0,2)) +
                              ((comp1.m21() * k + comp2.m21())*dKFA.get(1,2)) +
                              ((comp1.m22() * k + comp2.m22())*dKFA.get(2,2)));


        // Same accumulation as fillSchurBlock: starts from veloc and subtracts i times dKFA^T
        // times the scratch product, one n term at a time.
        for (int m = 0; m < 3; m++) {
            for (int j = 0; j < 3; j++) {
                matrix.set(m + 3, j + 3, veloc.get(m, j));
                for (int n = 0; n < 3; n++) {
                    matrix.set(m + 3, j + 3, matrix.get(m + 3,j + 3) -
                                              (i * dKFA.get(n, m) * scratchMatrix.get(n, j)));
                }
            }
        }
    }
       
   /** Sets entries 3..5 of r to dG * a + i * dKFA^T * b. */
    public static void fillVectorCoupled(VectorNf r, float i, Tuple3f a,
                                         Tuple3f b, Matrix3f dKFA,
                                         Matrix3f dG) {
        // Entries 0..2 of r are left unchanged. Each entry is row r of dG dotted with a, plus i
        // times column r of dKFA dotted with b, which is the transpose product dKFA^T * b.
        r.setValue(3, dG.get(0, 0) * a.getX() +
                      dG.get(0, 1) * a.getY() +
                      dG.get(0, 2) * a.getZ() +
                      i * (dKFA.get(0, 0) * b.getX() +
                           dKFA.get(1, 0) * b.getY() +
                           dKFA.get(2, 0) * b.getZ()));

        r.setValue(4, dG.get(1, 0) * a.getX() +
                      dG.get(1, 1) * a.getY() +
                      dG.get(1, 2) * a.getZ() +
                      i * (dKFA.get(0, 1) * b.getX() +
                           dKFA.get(1, 1) * b.getY() +
                           dKFA.get(2, 1) * b.getZ()));

        r.setValue(5, dG.get(2, 0) * a.getX() +
                      dG.get(2, 1) * a.getY() +
                      dG.get(2, 2) * a.getZ() +
                      i * (dKFA.get(0, 2) * b.getX() +
                           dKFA.get(1, 2) * b.getY() +
                           dKFA.get(2, 2) * b.getZ()));
    }
     
   /** Sets entries 3..5 of r to dG * a + i * b. */
    public static void fillVectorBlock(VectorNf r, float i, Tuple3f a,
                                       Tuple3f b, Matrix3f dG) {
        // Entries 0..2 of r are left unchanged; b is added directly, scaled by i, instead of being
        // multiplied by a matrix.
        r.setValue(3, dG.get(0, 0) * a.getX() +
                   dG.get(0, 1) * a.getY() +
                   dG.get(0, 2) * a.getZ() +
                   i * b.getX());

        r.setValue(4, dG.get(1, 0) * a.getX() +
                   dG.get(1, 1) * a.getY() +
                   dG.get(1, 2) * a.getZ() +
                   i * b.getY());

        r.setValue(5, dG.get(2, 0) * a.getX() +
                   dG.get(2, 1) * a.getY() +
                   dG.get(2, 2) * a.getZ() +
                   i * b.getZ());
    }
    
    /** Is this surface back facing */
    public static boolean isBackFacing(Tuple3f surfaceNormal, org.openmali.vecmath2.Vector3f surfaceToParticle) {
        // Sign of the dot product decides facing; the vectors need not be unit length, since only
        // the sign is used.
        float dp = surfaceNormal.getX() * surfaceToParticle.getX() +  
                   surfaceNormal.getY() * surfaceToParticle.getY() + 
                   surfaceNormal.getZ() * surfaceToParticle.getZ();
        
        // A zero dot product, with the particle in the surface plane or either vector zero, counts
        // as front facing.
        if (dp < 0.0f) {
            return true;
        }
        return false;
    }
    
    
    /**
     * Computes (a - b) · diff without allocating the difference. Example: a=(3,0,0), b=(1,0,0),
     * diff=(1,0,0) gives 2.
     */
    public static float dotDifference(Tuple3f a, Tuple3f b,
                                      Tuple3f diff) {
        return ((a.getX() - b.getX()) * diff.getX() +
                (a.getY() - b.getY()) * diff.getY() +
                (a.getZ() - b.getZ()) * diff.getZ());
    }

    /**
     * Squared length of a - c*diff - b, which is the squared distance between b and the point
     * reached from a by stepping back c times diff. Example: a=(5,0,0), diff=(1,0,0), c=2,
     * b=(0,4,0) gives dx=3, dy=-4, result 25.
     */
    public static float distanceSquaredAlongLine(Tuple3f a,
                                                 Tuple3f b,
                                                 Tuple3f diff, float c) {
        
        float dx = a.getX() - c * diff.getX() - b.getX();
        float dy = a.getY() - c * diff.getY() - b.getY();
        float dz = a.getZ() - c * diff.getZ() - b.getZ();
        
        return (dx * dx + dy * dy + dz * dz);
    }
    
    /**
     * Same as distanceSquaredAlongLine restricted to X and Z; Y does not contribute.
     */
    public static float distanceSquaredXZAlongLine(Tuple3f a,
                                                   Tuple3f b,
                                                   Tuple3f k, float c) {
        
        float dx = a.getX() - c * k.getX() - b.getX();
        float dz = a.getZ() - c * k.getZ() - b.getZ();
        
        return (dx * dx + dz * dz);
    } 
    
    /**
     * Keeps only the Y part of the same offset, so it is the squared vertical gap.
     */
    public static float distanceSquaredYAlongLine(Tuple3f a, Tuple3f b,
                                                  Tuple3f k, float c) {
        float dy = a.getY() - c * k.getY() - b.getY();
        return (dy * dy);
    } 
    
    public static float angleBetween(Tuple3f a, Tuple3f b) {
        // Plain dot product passed to acos, so it is an angle in radians only when a and b have
        // unit length. Example: (1,0,0) and (0,1,0) give acos(0) = pi/2.
        float alpha = a.getX() * b.getX() + a.getY() * b.getY() + a.getZ() * b.getZ();
        return FastMath.acos(alpha);
    }
    
    public static void rotateAroundY(Tuple3f result, Tuple3f a, float alpha) {
        // Rotates about Y using only X and Z; result's Y is never written and keeps whatever it
        // held. Both lines read a, so result must not be the same object as a.
        result.setX(a.getX() * FastMath.cos(alpha) - a.getZ() * FastMath.sin(alpha));
        result.setZ(a.getX() * FastMath.sin(alpha) + a.getZ() * FastMath.cos(alpha));
    }
    
    /**
     * Absolute cosine of the angle between p - o and column dir of globalXYZ, assuming that column
     * has unit length. Example: p - o = (0,3,4) against column (0,0,1) gives 4/5 = 0.8.
     */
    public static float projectedDistance(float[] p, Vector3f o, Matrix3f globalXYZ, int dir) {
        float[] u = new float[3]; 
        u[0] = p[0] - o.getX();
        u[1] = p[1] - o.getY();
        u[2] = p[2] - o.getZ();

        float magU = FastMath.sqrt(u[0] * u[0] + u[1] * u[1] + u[2] * u[2]);
        float dot = (u[0] * globalXYZ.get(0, dir) + u[1] * globalXYZ.get(1, dir) + u[2] * globalXYZ.get(2, dir));
                
        // When p equals o the vector is zero, dot is already 0, and skipping the division avoids
        // 0/0, so the result is 0.
        if (magU > 0.0f) {
            dot /= magU;
        } 
        
        return Math.abs(dot);
    }
    
     /**
      * Works for any array length; a zero-length vector is left unchanged rather than divided by
      * zero.
      */
     public static void normalize(float[] u) {
        float magU = lengthSquared(u);
        
        if (magU > 0.0f) {
            // Uses one reciprocal so each element needs a multiply instead of a divide. Example:
            // (3,4) has squared length 25, factor 0.2, giving (0.6,0.8).
            magU = 1.0f / FastMath.sqrt(magU);
        } else {
            return ;
        }
        
        for (int i = 0; i < u.length; i++) {
            u[i] *= magU;
        }
    }
    
    public static float lengthSquared(float[] u) {
        float lengthSqr = 0.0f;
        for (int i = 0; i < u.length; i++) {
            lengthSqr += u[i] * u[i];
        }
        return lengthSqr;
    }
    
    /**
     * Same Rodrigues formula as axisAngleMatrix on plain arrays; axis should be unit length and m
     * at least 3x3.
     */
    public static void rotationMatrixFromAxisArray(float[][] m, float[] axis, float angle) {
        float cosTheta = FastMath.cos(angle);
        float sinTheta = FastMath.sin(angle);
        
        m[0][0] = cosTheta + axis[0]*axis[0] * (1-cosTheta);
	m[0][1] = axis[0]*axis[1] * (1-cosTheta) - axis[2]*sinTheta;
        m[0][2] = axis[0]*axis[2] * (1-cosTheta) + axis[1] * sinTheta;
	m[1][0] = axis[1]*axis[0] * (1-cosTheta) + axis[2] * sinTheta;
	m[1][1] = axis[1]*axis[1] * (1-cosTheta) + cosTheta;
        m[1][2] = axis[1]*axis[2] * (1-cosTheta) - axis[0] * sinTheta;
        m[2][0] = axis[2]*axis[0] * (1-cosTheta) - axis[1] * sinTheta;
	m[2][1] = axis[2]*axis[1] * (1-cosTheta) + axis[0] * sinTheta;
        m[2][2] = axis[2]*axis[2] * (1-cosTheta) + cosTheta;
    }
    
    /**
     * Computes r = mat * a + b. r may be the same array as b, because r[i] is written only from
     * b[i], but not the same as a, since later rows read a after r has changed.
     */
    public static void multiplyMatrixVectorAdd(float[] r, float[][] mat, float[] a, float[] b) {
        for (int i = 0; i < 3; i++) {
            r[i] = b[i];

            for (int j = 0; j < 3; j++) {
                r[i] += mat[i][j] * a[j];
            }
        }
    }
    
    
    /** Squared distance between points a and b */ 
    public static float distanceSquaredArray(float[] a, float[] b) {
        // Uses only the first three elements, so longer arrays are treated as 3D points.
        float distance = 0.0f;
        for (int i = 0; i < 3; i++) {
            distance += (a[i] - b[i]) * (a[i] - b[i]);
        }
        return distance;
    }
    
    
    /**
     * Iterates over a.length, so result and b must have at least that many elements; element-wise,
     * so result may be the same array as a or b.
     */
    public static void addArrays(float[] result, float[] a, float[] b) {
        for (int i = 0; i < a.length; i++) {
            result[i] = a[i] + b[i];
        }
    }
    
    /**
     * Same length and same aliasing rules as addArrays.
     */
    public static void subtractArrays(float[] result, float[] a, float[] b) {
        for (int i = 0; i < a.length; i++) {
            result[i] = a[i] - b[i];
        }
    }
    
    public static void crossArrays(float[] result, float[] a, float[] b) {
        // result[0] is written before later lines read a and b, so result must not be the same
        // array as either input.
        result[0] = a[1] * b[2] - a[2] * b[1];
        result[1] = a[2] * b[0] - a[0] * b[2];
        result[2] = a[0] * b[1] - a[1] * b[0];
    }
    
    /** Distance from point to the line through p1 with unit direction dir. */
    public static float distanceToAxis(Vector3f point, Vector3f p1, Vector3f dir) {
        
        // A new jME Vector3f is allocated on every call to hold point - p1.
        Vector3f u = new Vector3f(point.getX() - p1.getX(), 
                         point.getY() - p1.getY(), 
                         point.getZ() - p1.getZ());
        
        // Length of u along dir; dir must have unit length or the removed part is scaled wrongly.
        float dot = u.getX() * dir.getX() + u.getY() * dir.getY() + u.getZ() * dir.getZ();
        
        // Removing the component along dir leaves the perpendicular offset. Example: point
        // (1,2,0), p1 at the origin, dir (1,0,0): dot = 1, u = (0,2,0), distance 2.
        u.setX(u.getX() - dot * dir.getX());
        u.setY(u.getY() - dot * dir.getY());
        u.setZ(u.getZ() - dot * dir.getZ());
        
        return FastMath.sqrt(u.getX() * u.getX() + u.getY() * u.getY() + u.getZ() * u.getZ());
        
    }
    
    /**
     * Euclidean distance between two jME vectors using FastMath.sqrt; distanceSquared avoids the
     * root when only comparisons are needed.
     */
    public static float distance(Vector3f p1, Vector3f p2) {
        
        float dx = p1.getX() - p2.getX();
        float dy = p1.getY() - p2.getY();
        float dz = p1.getZ() - p2.getZ();
        
        return FastMath.sqrt(dx * dx + dy * dy + dz * dz); 
        
    }
    
    
}
