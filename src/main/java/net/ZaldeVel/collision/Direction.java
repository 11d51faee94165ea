/*
 * Six axis directions, positive and negative, selecting a face in PrimitiveMesh.
 */
package net.ZaldeVel.collision;

public enum Direction
{
       
    X_PLUS, 
    X_MINUS,
    Y_PLUS, 
    Y_MINUS,
    Z_PLUS, 
    Z_MINUS
  
}
